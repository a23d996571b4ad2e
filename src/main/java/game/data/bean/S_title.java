/*
 * Maps one S_title row keyed by titleId. The 255-byte name slot at offset 2 pushes type to 257.
 * The nine 2-byte shorts then run from 258 to 274 in steps of two, useTime takes 4 bytes at 276,
 * and info fills 255 bytes from 280, for a 535-byte record. The stat and requirement columns are
 * shorts, capped at 32767.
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

/** 称号 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.String, Type.Byte, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Int, Type.String })
@Pos({0, 2, 257, 258, 260, 262, 264, 266, 268, 270, 272, 274, 276, 280 }) @Size({2, 255, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 4, 255 }) @Map({true, true, true, true, true, true, true, true, true, true, true, true, true, true })
@Insert("insert into S_title values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_title set name=?,type=?,addAtk=?,addDef=?,addHp=?,addDodge=?,addMp=?,addHit=?,addCrit=?,needAchievement=?,needPropId=?,useTime=?,info=? where titleId=?")
@Delete("delete from S_title where titleId=?")
public class S_title extends Bean {
	/** 称号Id */
	public short titleId;
	/** 称号名 */
	public String name;
	/** 称号类型（0 配置，1 物品获得，2 活动） */
	public byte type;
	/** 攻击提升（攻击力 / 1000 ） */
	public short addAtk;
	/** 防御提升 */
	public short addDef;
	/** 生命值提升 */
	public short addHp;
	/** 魔法躲避概率 万分比 */
	public short addDodge;
	/** 魔法值提升 */
	public short addMp;
	/** 魔法命中概率 万分比 */
	public short addHit;
	/** 魔法暴击概率 万分比 */
	public short addCrit;
	/** 成就需求成就值 */
	public short needAchievement;
	/** 道具需求道具Id */
	public short needPropId;
	/** 使用时间（秒） */
	public int useTime;
	/** 称号信息 */
	public String info;
	
	// Fourteen arguments in the Types order; the update statement binds titleId after info.
	public S_title(Table<S_title> t, short titleId, String name, byte type, short addAtk, short addDef, short addHp, short addDodge, short addMp, short addHit, short addCrit, short needAchievement, short needPropId, int useTime, String info) {
		super(t, titleId, name, type, addAtk, addDef, addHp, addDodge, addMp, addHit, addCrit, needAchievement, needPropId, useTime, info);
	}
	
	// Empty protected constructor with no table argument; it assigns no field here.
	protected S_title() {}
	
	public S_title(Table<S_title> t, int modCount) {
		super(t, modCount);
	}
	
	public S_title(Table<S_title> t, Object[] values) {
		super(t, values);
	}
	
	public S_title(Object[] values, Table<S_title> t) {
		super(values, t);
	}
	
	// addCrit is index 9 but offset 272. Code that indexes columns uses these numbers, not byte
	// positions.
	public interface I {
		byte titleId = 0;
		byte name = 1;
		byte type = 2;
		byte addAtk = 3;
		byte addDef = 4;
		byte addHp = 5;
		byte addDodge = 6;
		byte addMp = 7;
		byte addHit = 8;
		byte addCrit = 9;
		byte needAchievement = 10;
		byte needPropId = 11;
		byte useTime = 12;
		byte info = 13;
	}
}
