/*
 * Describes one row of the T_dice_data table, a byte id key, a byte curState and an int endTime,
 * as a Bean subclass configured by its class annotations. The constructors forward to Bean.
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

@Map({true, true, true})
@Types({Type.Byte, Type.Byte, Type.Int})
@Size({1, 1, 4})
@Pos({0, 1, 2})
@Insert("insert into T_dice_data values(?,?,?)")
@Update("update T_dice_data set curState=?,endTime=? where id=?")
@Delete("delete from T_dice_data where id=?")
@SyncKey(0)
@PrimaryKey(0)
public class T_dice_data extends Bean {
	
	public static interface I {
		byte id = 0;
		byte curState = 1;
		byte endTime = 2;
	}
	
	public byte id;
	public byte curState;
	public int endTime;
	
	// Protected, so only subclasses and same-package code can create an instance with no column
	// values.
	protected T_dice_data() {
		
	}

	public T_dice_data(Table<T_dice_data> table, byte id, byte curState, int endTime) {
		super(table, id, curState, endTime);
	}
	
	public T_dice_data(Table<T_dice_data> table, Object[] vs) {
		super(table, vs);
	}
	
	public T_dice_data(Table<T_dice_data> table, int id) {
		super(table, id);
	}

	public T_dice_data(Object[] vs, Table<T_dice_data> table) {
		super(vs, table);
	}
			
}
