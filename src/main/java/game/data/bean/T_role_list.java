/*
 * Maps one T_role_list row, keyed by userId, holding a role's nickname, career, level, create and
 * login times and appearance fields. The annotations describe each column's type, byte offset and
 * width in field order and give the SQL for insert, update and delete.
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
 * The two Short columns take 2 bytes each, fashionId at 34 and wingId at 36. The two single-byte
 * quality columns follow at 38 and 39, giving a 40-byte record.
 */
@SyncKey({0})
@PrimaryKey({0})
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Short, Type.Short, Type.Byte, Type.Byte})
@Pos({0, 4, 24, 25, 26, 30, 34, 36, 38, 39})
@Size({4, 20, 1, 1, 4, 4, 2, 2, 1, 1})
@Map({true, true, true, true, true, true, true, true, true, true})
@Insert("insert into T_role_list values(?,?,?,?,?,?,?,?,?,?)")
@Update("update T_role_list set nickname=?,careerId=?,lv=?,createTime=?,loginTime=?,fashionId=?,wingId=?,weaponQuality=?,clothesQuality=? where userId=?")
@Delete("delete from T_role_list where userId=?")
public class T_role_list extends Bean
{
	public int		userId;
	public String	nickname;
	public byte		careerId;
	public byte		lv;
	public int		createTime;
	public int		loginTime;
	public short	fashionId;
	public short	wingId;
	public byte		weaponQuality;
	public byte		clothesQuality;

	public T_role_list(Table<T_role_list> t, int userId, String nickname, byte careerId, byte lv, int createTime, int loginTime, short fashionId, short wingId, byte weaponQuality, byte clothesQuality)
	{
		super(t, userId, nickname, careerId, lv, createTime, loginTime, fashionId, wingId, weaponQuality, clothesQuality);
	}

	protected T_role_list()
	{
		super();
	}

	// The indices run 0 to 9 in field order and also index @Types, @Pos and @Size. For example,
	// fashionId is 6, which selects Type.Short, offset 34 and size 2.
	public static interface I
	{
		byte	userId			= 0;
		byte	nickname		= 1;
		byte	careerId		= 2;
		byte	lv				= 3;
		byte	createTime		= 4;
		byte	loginTime		= 5;
		byte	fashionId		= 6;
		byte	wingId			= 7;
		byte	weaponQuality	= 8;
		byte	clothesQuality	= 9;
	}

	public T_role_list(Table<T_role_list> t, int pos)
	{
		super(t, pos);
	}

	public T_role_list(Table<T_role_list> t, Object[] v)
	{
		super(t, v);
	}

	public T_role_list(Object[] v, Table<T_role_list> t)
	{
		super(v, t);
	}
}
