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
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Short, Type.Int, Type.Int, Type.Int, Type.Int, Type.Short, Type.Short, Type.Short, Type.Byte, Type.Byte, Type.Int})
@Pos({0, 4, 24, 25, 26, 30, 32, 36, 40, 44, 48, 50, 52, 54, 55, 56})
@Size({4, 20, 1, 1, 4, 2, 4, 4, 4, 4, 2, 2, 2, 1, 1, 4})
@Map({true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true})
@Insert("insert into T_scene values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update T_scene set nickname=?,careerId=?,lv=?,battleValue=?,achievement=?,totalPaySum=?,vipExperienceEndTime=?,charm=?,unionId=?,fashionId=?,wingId=?,titleId=?,weaponQuality=?,clothesQuality=?,mercId=? where userId=?")
@Delete("delete from T_scene where userId=?")
public class T_scene extends Bean
{
	public int		userId;
	public String	nickname;
	public byte		careerId;
	public byte		lv;
	public int		battleValue;
	public short	achievement;
	public int		totalPaySum;
	public int		vipExperienceEndTime;
	public int		charm;
	public int		unionId;
	public short	fashionId;
	public short	wingId;
	public short	titleId;
	public byte		weaponQuality;
	public byte		clothesQuality;
	public int		mercId;

	public T_scene(Table<T_scene> t, int userId, String nickname, byte careerId, byte lv, int battleValue, short achievement, int totalPaySum, int vipExperienceEndTime, int charm, int unionId, short fashionId, short wingId, short titleId, byte weaponQuality, byte clothesQuality, int mercId)
	{
		super(t, userId, nickname, careerId, lv, battleValue, achievement, totalPaySum, vipExperienceEndTime, charm, unionId, fashionId, wingId, titleId, weaponQuality, clothesQuality, mercId);
	}

	protected T_scene()
	{
		super();
	}

	// Indexes run from 0 to 15 and equal each column's slot in the annotation arrays.
	public static interface I
	{
		byte	userId					= 0;
		byte	nickname				= 1;
		byte	careerId				= 2;
		byte	lv						= 3;
		byte	battleValue				= 4;
		byte	achievement				= 5;
		byte	totalPaySum				= 6;
		byte	vipExperienceEndTime	= 7;
		byte	charm					= 8;
		byte	unionId					= 9;
		byte	fashionId				= 10;
		byte	wingId					= 11;
		byte	titleId					= 12;
		byte	weaponQuality			= 13;
		byte	clothesQuality			= 14;
		byte	mercId					= 15;
	}

	public T_scene(Table<T_scene> t, int pos)
	{
		super(t, pos);
	}

	public T_scene(Table<T_scene> t, Object[] v)
	{
		super(t, v);
	}

	public T_scene(Object[] v, Table<T_scene> t)
	{
		super(v, t);
	}
}
