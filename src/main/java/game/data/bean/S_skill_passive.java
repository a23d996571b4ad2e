/*
 * Maps one S_skill_passive row keyed by skillId. A 20-byte name at offset 2 pushes the three byte
 * columns to 22, 23 and 24. value1 and value2 follow at 25 and 27, and the 255-byte info at 29
 * brings the record to 284 bytes. value1 and value2 are shorts, so each tops out at 32767; needLv
 * is a byte capped at 127.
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

/** 被动技能 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.String, Type.Byte, Type.Byte, Type.Byte, Type.Short, Type.Short, Type.String })
@Pos({0, 2, 22, 23, 24, 25, 27, 29 }) @Size({2, 20, 1, 1, 1, 2, 2, 255 }) @Map({true, true, true, true, true, true, true, true })
@Insert("insert into S_skill_passive values(?,?,?,?,?,?,?,?)")
@Update("update S_skill_passive set name=?,type=?,needLv=?,functionType=?,value1=?,value2=?,info=? where skillId=?")
@Delete("delete from S_skill_passive where skillId=?")
public class S_skill_passive extends Bean {
	/** 技能Id */
	public short skillId;
	/** 被动技能名 */
	public String name;
	/** 提升类型（1 战士，2 法师，3弓箭手） 只有扶摇九天提升属性的 才有效 */
	public byte type;
	/** 技能角色等级需求 */
	public byte needLv;
	/** 被动类型（1伤害类，2防御类,3 功能类） */
	public byte functionType;
	/** 效果值（%值，万分比 或者 作用次数） */
	public short value1;
	/** 技能值（%值，万分比 或者 作用时间（秒；使用类型时候为传送地点id）） */
	public short value2;
	/** 技能信息 */
	public String info;
	
	// Eight arguments in column order; the update statement lists name through info and then
	// skillId.
	public S_skill_passive(Table<S_skill_passive> t, short skillId, String name, byte type, byte needLv, byte functionType, short value1, short value2, String info) {
		super(t, skillId, name, type, needLv, functionType, value1, value2, info);
	}
	
	protected S_skill_passive() {}
	
	public S_skill_passive(Table<S_skill_passive> t, int modCount) {
		super(t, modCount);
	}
	
	public S_skill_passive(Table<S_skill_passive> t, Object[] values) {
		super(t, values);
	}
	
	public S_skill_passive(Object[] values, Table<S_skill_passive> t) {
		super(values, t);
	}
	
	// Index 6 for value2 maps to offset 27. Indexes count columns, while Pos counts bytes.
	public interface I {
		byte skillId = 0;
		byte name = 1;
		byte type = 2;
		byte needLv = 3;
		byte functionType = 4;
		byte value1 = 5;
		byte value2 = 6;
		byte info = 7;
	}
}
