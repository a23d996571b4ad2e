/*
 * Maps one row of table U_global, a byte type with an int value, onto a Bean; type is both primary
 * and sync key, so delete and update select by type rather than by an id.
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
 * The two columns take 1 and 4 bytes at offsets 0 and 1, a 5-byte record, and both Map flags are
 * true.
 */
@Delete("delete from U_global where type=?")
@Update("update U_global set value=? where type=?")
@Insert("insert into U_global values(?,?)")
@Map({true,true})
@Size({1,4})
@Pos({0,1})
@Types({Type.Byte,Type.Int})
@PrimaryKey(0)
@SyncKey(0)
public class U_global extends Bean{

	public interface I{
		byte type = 0;
		byte value = 1;
	}
	
	public byte type;
	public int value;

	public U_global(Table<U_global> table, byte type, int value) {
		super(table, type, value);
	}

	protected U_global() {}

	public U_global(Table<U_global> table, int pos) {
		super(table, pos);
	}

	public U_global(Table<U_global> table, Object[] v) {
		super(table, v);
	}

	public U_global(Object[] v, Table<U_global> table) {
		super(v, table);
	}

}
