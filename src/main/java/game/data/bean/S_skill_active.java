/*
 * Maps one S_skill_active row keyed by skillId. Offsets follow the sizes: name starts at 2, takes
 * 50 bytes and ends at 52, then the two single-byte columns sit at 52 and 53. info starts at 54
 * and fills 255 bytes, so a record spans 309 bytes. Update and delete both match on skillId, and
 * the update binds it after the four other columns.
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

/** 技能 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.String, Type.Byte, Type.Byte, Type.String })
@Pos({0, 2, 52, 53, 54 }) @Size({2, 50, 1, 1, 255 }) @Map({true, true, true, true, true })
@Insert("insert into S_skill_active values(?,?,?,?,?)")
@Update("update S_skill_active set name=?,careerId=?,type=?,info=? where skillId=?")
@Delete("delete from S_skill_active where skillId=?")
public class S_skill_active extends Bean {
	/** 技能Id */
	public short skillId;
	/** 技能名 */
	public String name;
	/** 职业id（1 战士，2 法师，3弓箭手） */
	public byte careerId;
	/** 技能攻击类型（1 单体，2 群体，3自身） */
	public byte type;
	/** 技能信息 */
	public String info;
	
	public S_skill_active(Table<S_skill_active> t, short skillId, String name, byte careerId, byte type, String info) {
		super(t, skillId, name, careerId, type, info);
	}
	
	protected S_skill_active() {}
	
	public S_skill_active(Table<S_skill_active> t, int modCount) {
		super(t, modCount);
	}
	
	public S_skill_active(Table<S_skill_active> t, Object[] values) {
		super(t, values);
	}
	
	public S_skill_active(Object[] values, Table<S_skill_active> t) {
		super(values, t);
	}
	
	// Index and offset differ from the second column on: info is index 4 but offset 54.
	public interface I {
		byte skillId = 0;
		byte name = 1;
		byte careerId = 2;
		byte type = 3;
		byte info = 4;
	}
}
