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

@SyncKey({0})
@PrimaryKey({0})
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Short, Type.Int, Type.Int, Type.Int, Type.Int, Type.Byte, Type.Byte})
@Pos({0, 4, 24, 25, 26, 30, 32, 36, 40, 44, 48, 49})
@Size({4, 20, 1, 1, 4, 2, 4, 4, 4, 4, 1, 1})
@Map({true, true, true, true, true, true, true, true, true, true, true, true})
@Insert("insert into T_friend values(?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update T_friend set nickname=?,careerId=?,lv=?,battleValue=?,achievement=?,charm=?,unionId=?,totalPaySum=?,vipExperienceEndTime=?,isOnline=?,type=? where friendId=?")
@Delete("delete from T_friend where friendId=?")
public class T_friend extends Bean
{
	public int		friendId;
	public String	nickname;
	public byte		careerId;
	public byte		lv;
	public int		battleValue;
	public short	achievement;
	public int		charm;
	public int		unionId;
	public int		totalPaySum;
	public int		vipExperienceEndTime;
	public byte		isOnline;
	public byte		type;

	public T_friend(Table<T_friend> t, int friendId, String nickname, byte careerId, byte lv, int battleValue, short achievement, int charm, int unionId, int totalPaySum, int vipExperienceEndTime, byte isOnline, byte type)
	{
		super(t, friendId, nickname, careerId, lv, battleValue, achievement, charm, unionId, totalPaySum, vipExperienceEndTime, isOnline, type);
	}

	protected T_friend()
	{
		super();
	}

	public static interface I
	{
		byte	friendId				= 0;
		byte	nickname				= 1;
		byte	careerId				= 2;
		byte	lv						= 3;
		byte	battleValue				= 4;
		byte	achievement				= 5;
		byte	charm					= 6;
		byte	unionId					= 7;
		byte	totalPaySum				= 8;
		byte	vipExperienceEndTime	= 9;
		byte	isOnline				= 10;
		byte	type					= 11;
	}

	public T_friend(Table<T_friend> t, int pos)
	{
		super(t, pos);
	}

	public T_friend(Table<T_friend> t, Object[] v)
	{
		super(t, v);
	}

	public T_friend(Object[] v, Table<T_friend> t)
	{
		super(v, t);
	}
}
