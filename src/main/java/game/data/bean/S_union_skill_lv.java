/*
 * Carries one S_union_skill_lv row to the ge.db layer: a skillId and lv with needUnionLv,
 * needTotalContribute, needSkillPoint and value columns.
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
 * SyncKey covers skillId and lv together, but PrimaryKey and the Update and Delete WHERE clauses
 * use lv alone, so Update rewrites skillId.
 */
@SyncKey({0, 1})
@PrimaryKey(1)
@Types({Type.Byte, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Short})
@Pos({0, 1, 2, 3, 7, 11})
@Size({1, 1, 1, 4, 4, 2})
@Map({true, true, true, true, true, true})
@Insert("insert into S_union_skill_lv values(?,?,?,?,?,?)")
@Update("update S_union_skill_lv set skillId=?,needUnionLv=?,needTotalContribute=?,needSkillPoint=?,value=? where lv=?")
@Delete("delete from S_union_skill_lv where lv=?")
public class S_union_skill_lv extends Bean {
	public interface I {
		byte skillId = 0;
		byte lv = 1;
		byte needUnionLv = 2;
		byte needTotalContribute = 3;
		byte needSkillPoint = 4;
		byte value = 5;
	}
	public byte skillId;
	public byte lv;
	public byte needUnionLv;
	public int needTotalContribute;
	public int needSkillPoint;
	public short value;
	// The first three arguments are all bytes and the next two are ints, so the compiler cannot
	// catch a swap among skillId, lv and needUnionLv or between the two ints.
	public S_union_skill_lv(Table<S_union_skill_lv> table, byte skillId, byte lv, byte needUnionLv, int needTotalContribute, int needSkillPoint, short value) {
		super(table, Byte.valueOf(skillId), Byte.valueOf(lv), Byte.valueOf(needUnionLv), Integer.valueOf(needTotalContribute), Integer.valueOf(needSkillPoint), Short.valueOf(value));
	}
	protected S_union_skill_lv() {
		super();
	}
	public S_union_skill_lv(Table<S_union_skill_lv> table, int pos) {
		super(table, pos);
	}
	public S_union_skill_lv(Table<S_union_skill_lv> table, Object[] v) {
		super(table, v);
	}
	public S_union_skill_lv(Object[] v, Table<S_union_skill_lv> table) {
		super(v, table);
	}
}
