/*
 * Maps the S_equip_upgrade table, which gives an attribute factor and a gold factor for one
 * equipment part type at one quality. The widths are 1, 1, 2 and 2 bytes, six bytes per record.
 * The sync key pairs partType and quality. The primary key, and so the update and delete
 * statements, use quality alone, with partType rewritten like an ordinary column.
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

// 强化属性参数
@SyncKey({ S_equip_upgrade.I.partType, S_equip_upgrade.I.quality })
@PrimaryKey(S_equip_upgrade.I.quality)
@Types({ Type.Byte, Type.Byte, Type.Short, Type.Short })
@Pos({ 0, 1, 2, 4 })
@Size({ 1, 1, 2, 2 })
@Map({ true, true, true, true })
@Insert("insert into S_equip_upgrade values(?,?,?,?)")
@Update("update S_equip_upgrade set partType=?,attribFactor=?,useGoldFactor=? where quality=?")
@Delete("delete from S_equip_upgrade where quality=?")
public class S_equip_upgrade extends Bean {
	public byte partType;
	public byte quality;
	public short attribFactor;
	public short useGoldFactor;

	// Arguments follow index order: partType, then quality, then the two short factors.
	public S_equip_upgrade(Table<S_equip_upgrade> table, byte partType, byte quality, short attribFactor,
			short useGoldFactor) {
		super(table, partType, quality, attribFactor, useGoldFactor);
	}

	protected S_equip_upgrade() {
	}

	public S_equip_upgrade(Table<S_equip_upgrade> table, int pos) {
		super(table, pos);
	}

	public S_equip_upgrade(Table<S_equip_upgrade> table, Object[] v) {
		super(table, v);
	}

	public S_equip_upgrade(Object[] v, Table<S_equip_upgrade> table) {
		super(v, table);
	}

	// Indexes 0 and 1 are the sync key columns, and index 1 is also the primary key.
	public static interface I {
		byte partType = 0;
		byte quality = 1;
		byte attribFactor = 2;
		byte useGoldFactor = 3;
	}
}
