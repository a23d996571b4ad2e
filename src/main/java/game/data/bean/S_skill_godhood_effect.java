/*
 * Maps one S_skill_godhood_effect row keyed by skillId. Four 2-byte shorts sit at offsets 0, 2, 4
 * and 6, and the 1-byte cd at offset 8, so a record spans 9 bytes. Being a Java byte, cd holds
 * values from -128 to 127.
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

/** 战神技能效果 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.Short, Type.Short, Type.Short, Type.Byte })
@Pos({0, 2, 4, 6, 8 }) @Size({2, 2, 2, 2, 1 }) @Map({true, true, true, true, true })
@Insert("insert into S_skill_godhood_effect values(?,?,?,?,?)")
@Update("update S_skill_godhood_effect set pic=?,value1=?,value2=?,cd=? where skillId=?")
@Delete("delete from S_skill_godhood_effect where skillId=?")
public class S_skill_godhood_effect extends Bean {
	/** 技能Id */
	public short skillId;
	/** 效果图 */
	public short pic;
	/** 效果值1 */
	public short value1;
	/** 效果值2 */
	public short value2;
	/** 战神技CD时间 */
	public byte cd;
	
	// Arguments follow column order; the update statement binds skillId after cd.
	public S_skill_godhood_effect(Table<S_skill_godhood_effect> t, short skillId, short pic, short value1, short value2, byte cd) {
		super(t, skillId, pic, value1, value2, cd);
	}
	
	protected S_skill_godhood_effect() {}
	
	public S_skill_godhood_effect(Table<S_skill_godhood_effect> t, int modCount) {
		super(t, modCount);
	}
	
	public S_skill_godhood_effect(Table<S_skill_godhood_effect> t, Object[] values) {
		super(t, values);
	}
	
	public S_skill_godhood_effect(Object[] values, Table<S_skill_godhood_effect> t) {
		super(values, t);
	}
	
	// For the first four columns the offset is twice the index, but cd breaks that pattern: index
	// 4, offset 8.
	public interface I {
		byte skillId = 0;
		byte pic = 1;
		byte value1 = 2;
		byte value2 = 3;
		byte cd = 4;
	}
}
