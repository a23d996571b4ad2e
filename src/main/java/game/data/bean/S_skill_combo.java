/*
 * Maps one S_skill_combo row: a byte id, a career, six skill slots, a level and an item cost. The
 * six 2-byte skill ids fill offsets 2, 4, 6, 8, 10 and 12. needLv then sits at 14, propId at 15
 * and the 4-byte sum at 17, for a 21-byte record. Because id and needLv are Java bytes, each holds
 * at most 127.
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

/** 组合技 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Byte, Type.Byte, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Byte, Type.Short, Type.Int })
@Pos({0, 1, 2, 4, 6, 8, 10, 12, 14, 15, 17 }) @Size({1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 4 }) @Map({true, true, true, true, true, true, true, true, true, true, true })
@Insert("insert into S_skill_combo values(?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_skill_combo set careerId=?,skillId1=?,skillId2=?,skillId3=?,skillId4=?,skillId5=?,skillId6=?,needLv=?,propId=?,sum=? where id=?")
@Delete("delete from S_skill_combo where id=?")
public class S_skill_combo extends Bean {
	/** id */
	public byte id;
	/** 职业id（1 战士，2 法师，3弓箭手） */
	public byte careerId;
	/** 技能Id1 */
	public short skillId1;
	/** 技能Id2 */
	public short skillId2;
	/** 技能Id3 */
	public short skillId3;
	/** 技能Id4 */
	public short skillId4;
	/** 技能Id5 */
	public short skillId5;
	/** 技能Id6 */
	public short skillId6;
	/** 技能组合等级 */
	public byte needLv;
	/** 组合技需要道具id */
	public short propId;
	/** 组合技需要道具数量 */
	public int sum;
	
	// Eleven arguments in column order. The update statement starts at careerId and binds id last,
	// so its ten set-parameters plus the key differ in order from these.
	public S_skill_combo(Table<S_skill_combo> t, byte id, byte careerId, short skillId1, short skillId2, short skillId3, short skillId4, short skillId5, short skillId6, byte needLv, short propId, int sum) {
		super(t, id, careerId, skillId1, skillId2, skillId3, skillId4, skillId5, skillId6, needLv, propId, sum);
	}
	
	protected S_skill_combo() {}
	
	public S_skill_combo(Table<S_skill_combo> t, int modCount) {
		super(t, modCount);
	}
	
	public S_skill_combo(Table<S_skill_combo> t, Object[] values) {
		super(t, values);
	}
	
	public S_skill_combo(Object[] values, Table<S_skill_combo> t) {
		super(values, t);
	}
	
	// skillId1 to skillId6 take indexes 2 through 7. Inserting a column among them would shift
	// every later index, Pos entry and SQL placeholder together.
	public interface I {
		byte id = 0;
		byte careerId = 1;
		byte skillId1 = 2;
		byte skillId2 = 3;
		byte skillId3 = 4;
		byte skillId4 = 5;
		byte skillId5 = 6;
		byte skillId6 = 7;
		byte needLv = 8;
		byte propId = 9;
		byte sum = 10;
	}
}
