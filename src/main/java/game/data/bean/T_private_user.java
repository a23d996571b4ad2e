/*
 * Maps one T_private_user row, keyed by userId, onto seven public fields. The annotations give
 * each column's type, offset and width in field order, and the constructors forward to Bean
 * unchanged.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Insert;
import ge.annotation.Map;
import ge.annotation.Pos;
import ge.annotation.PrimaryKey;
import ge.annotation.Size;
import ge.annotation.SyncKey;
import ge.annotation.Type;
import ge.annotation.Types;
import ge.annotation.Update;
import ge.db.Bean;
import ge.db.Table;

/**
 * Offsets accumulate the widths: totalPaySum sits at 26, vipExperienceEndTime at 26+4=30 and state
 * at 34, so a record is 35 bytes.
 */
@SyncKey({0})
@PrimaryKey({0})
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Byte})
@Pos({0, 4, 24, 25, 26, 30, 34})
@Size({4, 20, 1, 1, 4, 4, 1})
@Map({true, true, true, true, true, true, true})
@Insert("insert into T_private_user values(?,?,?,?,?,?,?)")
@Update("update T_private_user set nickname=?,careerId=?,lv=?,totalPaySum=?,vipExperienceEndTime=?,state=? where userId=?")
@Delete("delete from T_private_user where userId=?")
public class T_private_user extends Bean
{
	public int		userId;
	public String	nickname;
	public byte		careerId;
	public byte		lv;
	public int		totalPaySum;
	public int		vipExperienceEndTime;
	public byte		state;

	public T_private_user(Table<T_private_user> t, int userId, String nickname, byte careerId, byte lv, int totalPaySum, int vipExperienceEndTime, byte state)
	{
		super(t, userId, nickname, careerId, lv, totalPaySum, vipExperienceEndTime, state);
	}

	protected T_private_user()
	{
		super();
	}

	// Each constant equals its field's position in the annotation arrays, so userId is 0, matching
	// @PrimaryKey and @SyncKey, and state is 6.
	public static interface I
	{
		byte	userId					= 0;
		byte	nickname				= 1;
		byte	careerId				= 2;
		byte	lv						= 3;
		byte	totalPaySum				= 4;
		byte	vipExperienceEndTime	= 5;
		byte	state					= 6;
	}

	public T_private_user(Table<T_private_user> t, int pos)
	{
		super(t, pos);
	}

	public T_private_user(Table<T_private_user> t, Object[] v)
	{
		super(t, v);
	}

	public T_private_user(Object[] v, Table<T_private_user> t)
	{
		super(v, t);
	}
}
