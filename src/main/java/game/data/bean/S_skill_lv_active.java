/*
 * Describes one row of a skill-level table as eight typed columns. The annotations list each
 * column's type, byte offset and size in field order, plus the SQL used to insert, update and
 * delete a row. Each offset is the running sum of the sizes before it: for example, cd starts at
 * 14 (2+1+2+2+2+1+4) and the row ends at byte 16.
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

/** 技能等级属性 */
@SyncKey({0, 1})
@PrimaryKey(1) @Types({Type.Short, Type.Byte, Type.Short, Type.Short, Type.Short, Type.Byte, Type.Int, Type.Short })
@Pos({0, 2, 3, 5, 7, 9, 10, 14 }) @Size({2, 1, 2, 2, 2, 1, 4, 2 }) @Map({true, true, true, true, true, true, true, true })
@Insert("insert into S_skill_lv_active values(?,?,?,?,?,?,?,?)")
@Update("update S_skill_lv_active join (select ? skillId) k using (skillId) set useMp=?,hurtPercent=?,extraHurt=?,needLv=?,useGold=?,cd=? where lv=?")
@Delete("delete from S_skill_lv_active where lv=?")
public class S_skill_lv_active extends Bean {
	/** 技能Id */
	public short skillId;
	/** 技能等级 */
	public byte lv;
	/** 消耗MP */
	public short useMp;
	/** 伤害比例（原hurtPercent / 1000 ） */
	public short hurtPercent;
	/** 额外伤害（原extraHurt / 1000 ） */
	public short extraHurt;
	/** 需要玩家等级 */
	public byte needLv;
	/** 金币消耗 */
	public int useGold;
	/** cd时间（秒） */
	public short cd;
	
	// Values are passed to the superclass in column order, matching the Types, Pos and Size
	// arrays.
	public S_skill_lv_active(Table<S_skill_lv_active> t, short skillId, byte lv, short useMp, short hurtPercent, short extraHurt, byte needLv, int useGold, short cd) {
		super(t, skillId, lv, useMp, hurtPercent, extraHurt, needLv, useGold, cd);
	}
	
	protected S_skill_lv_active() {}
	
	public S_skill_lv_active(Table<S_skill_lv_active> t, int modCount) {
		super(t, modCount);
	}
	
	public S_skill_lv_active(Table<S_skill_lv_active> t, Object[] values) {
		super(t, values);
	}
	
	public S_skill_lv_active(Object[] values, Table<S_skill_lv_active> t) {
		super(values, t);
	}
	
	// Column indices matching positions in the annotation arrays; lv is 1, the index named by
	// PrimaryKey.
	public interface I {
		byte skillId = 0;
		byte lv = 1;
		byte useMp = 2;
		byte hurtPercent = 3;
		byte extraHurt = 4;
		byte needLv = 5;
		byte useGold = 6;
		byte cd = 7;
	}
}
