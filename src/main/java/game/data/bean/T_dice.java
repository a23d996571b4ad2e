/*
 * Describes one row of the T_dice table, an int id key and a short resultValue, as a Bean subclass
 * whose annotations give the column types, sizes, offsets and SQL.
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

@Map({true, true})
@Types({Type.Int, Type.Short})
@Size({4, 2})
@Pos({0, 4})
@Insert("insert into T_dice values(?,?)")
@Update("update T_dice set resultValue=? where id=?")
@Delete("delete from T_dice where id=?")
@SyncKey(0)
@PrimaryKey(0)
public class T_dice extends Bean {
	
	public static interface I {
		byte id = 0;
		byte resultValue = 1;
	}
	
	public int id;
	public short resultValue;
	
	protected T_dice() {
		
	}

	public T_dice(Table<T_dice> table, int id, short resultValue) {
		super(table, id, resultValue);
	}
	
	public T_dice(Table<T_dice> table, Object[] vs) {
		super(table, vs);
	}
	
	public T_dice(Table<T_dice> table, int id) {
		super(table, id);
	}

	public T_dice(Object[] vs, Table<T_dice> table) {
		super(vs, table);
	}
			
}
