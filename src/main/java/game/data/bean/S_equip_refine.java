/*
 * Maps the S_equip_refine table, which gives a short min and max for one attribute type at one
 * quality. Each record is 6 bytes, with min at offset 2 and max at offset 4. The sync key pairs
 * quality with attribType, but the primary key is attribType alone, so updates and deletes match
 * on attribType and rewrite quality like any other column.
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

// 装备洗练属性
@SyncKey({ S_equip_refine.I.quality, S_equip_refine.I.attribType })
@PrimaryKey(S_equip_refine.I.attribType)
@Types({ Type.Byte, Type.Byte, Type.Short, Type.Short })
@Pos({ 0, 1, 2, 4 })
@Size({ 1, 1, 2, 2 })
@Map({ true, true, true, true })
@Insert("insert into S_equip_refine values(?,?,?,?)")
@Update("update S_equip_refine set quality=?,min=?,max=? where attribType=?")
@Delete("delete from S_equip_refine where attribType=?")
public class S_equip_refine extends Bean {
	public byte quality;
	// 属性类型
	public byte attribType;
	public short min;
	public short max;

	// Arguments follow index order: quality, attribType, min, max.
	public S_equip_refine(Table<S_equip_refine> table, byte quality, byte attribType, short min, short max) {
		super(table, quality, attribType, min, max);
	}

	protected S_equip_refine() {
	}

	public S_equip_refine(Table<S_equip_refine> table, int pos) {
		super(table, pos);
	}

	public S_equip_refine(Table<S_equip_refine> table, Object[] v) {
		super(table, v);
	}

	public S_equip_refine(Object[] v, Table<S_equip_refine> table) {
		super(v, table);
	}

	// quality at index 0 and attribType at index 1 together form the sync key.
	public static interface I {
		byte quality = 0;
		byte attribType = 1;
		byte min = 2;
		byte max = 3;
	}
}
