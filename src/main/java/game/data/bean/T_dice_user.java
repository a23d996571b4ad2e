/*
 * Describes one row of the T_dice_user table as a Bean subclass, keyed by its own int id rather
 * than by userId. The six columns are laid out by the class annotations and indexed by I, and
 * construction is passed on to Bean.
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

@Map({true, true, true, true, true, true})
@Types({Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Int, Type.Int})
@Size({4, 4, 1, 1, 4, 4})
@Pos({0, 4, 8, 9, 10, 14})
@Insert("insert into T_dice_user values(?,?,?,?,?,?)")
@Update("update T_dice_user set userId=?,betType=?,typeValue=?,betRmb=?,returnRmb=? where id=?")
@Delete("delete from T_dice_user where id=?")
@SyncKey(0)
@PrimaryKey(0)
public class T_dice_user extends Bean {
	
	public static interface I {
		byte id = 0;
		byte userId = 1;
		byte betType = 2;
		byte typeValue = 3;
		byte betRmb = 4;
		byte returnRmb = 5;
	}
	
	public int id;
	public int userId;
	public byte betType;
	public byte typeValue;
	public int betRmb;
	public int returnRmb;
	
	protected T_dice_user() {
		
	}

	public T_dice_user(Table<T_dice_user> table, int id, int userId, byte betType, byte typeValue, int betRmb, int returnRmb) {
		super(table, id, userId, betType, typeValue, betRmb, returnRmb);
	}
	
	public T_dice_user(Table<T_dice_user> table, Object[] vs) {
		super(table, vs);
	}
	
	public T_dice_user(Table<T_dice_user> table, int id) {
		super(table, id);
	}

	public T_dice_user(Object[] vs, Table<T_dice_user> table) {
		super(vs, table);
	}
			
}
