/*
 * Maps the S_const table of integer constants, where each row pairs an int type key with an int
 * value. The two columns are 4 bytes each at offsets 0 and 4, eight bytes per record, and rows are
 * inserted, updated and deleted by type.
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

// 数值常量
@SyncKey(S_const.I.type)
@PrimaryKey(S_const.I.type)
@Types({ Type.Int, Type.Int })
@Pos({ 0, 4 })
@Size({ 4, 4 })
@Map({ true, true })
@Insert("insert into S_const values(?,?)")
@Update("update S_const set value=? where type=?")
@Delete("delete from S_const where type=?")
public class S_const extends Bean {
	public int type;
	public int value;

	public S_const(Table<S_const> table, int type, int value) {
		super(table, type, value);
	}

	protected S_const() {
	}

	public S_const(Table<S_const> table, int pos) {
		super(table, pos);
	}

	public S_const(Table<S_const> table, Object[] v) {
		super(table, v);
	}

	public S_const(Object[] v, Table<S_const> table) {
		super(v, table);
	}

	// These are indexes into the annotation arrays, and type at index 0 is also the primary and
	// sync key.
	public static interface I {
		byte type = 0;
		byte value = 1;
	}
}
