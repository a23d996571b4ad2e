/*
 * Carries one S_union_tech_lv row to the ge.db layer: the useMoney and value for a techId at a
 * techLv. Annotations give the layout and SQL, and the constructors forward to Bean.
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
 * SyncKey covers techId and techLv, while PrimaryKey and the Update and Delete statements key on
 * techLv alone.
 */
@SyncKey({0, 1})
@PrimaryKey(1)
@Types({Type.Byte, Type.Byte, Type.Int, Type.Byte})
@Pos({0, 1, 2, 6})
@Size({1, 1, 4, 1})
@Map({true, true, true, true})
@Insert("insert into S_union_tech_lv values(?,?,?,?)")
@Update("update S_union_tech_lv set techId=?,useMoney=?,value=? where techLv=?")
@Delete("delete from S_union_tech_lv where techLv=?")
public class S_union_tech_lv extends Bean {
	public interface I {
		byte techId = 0;
		byte techLv = 1;
		byte useMoney = 2;
		byte value = 3;
	}
	public byte techId;
	public byte techLv;
	public int useMoney;
	// Declared as a byte, so value is limited to -128..127 in this column.
	public byte value;
	public S_union_tech_lv(Table<S_union_tech_lv> table, byte techId, byte techLv, int useMoney, byte value) {
		super(table, Byte.valueOf(techId), Byte.valueOf(techLv), Integer.valueOf(useMoney), Byte.valueOf(value));
	}
	protected S_union_tech_lv() {
		super();
	}
	public S_union_tech_lv(Table<S_union_tech_lv> table, int pos) {
		super(table, pos);
	}
	public S_union_tech_lv(Table<S_union_tech_lv> table, Object[] v) {
		super(table, v);
	}
	public S_union_tech_lv(Object[] v, Table<S_union_tech_lv> table) {
		super(v, table);
	}
}
