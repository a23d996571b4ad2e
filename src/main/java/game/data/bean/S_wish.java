/*
 * Describes one row of the S_wish table as a Bean subclass, keyed by wishId. Its five columns are
 * laid out by the class annotations and indexed by I, and construction is passed on to Bean.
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

@Map({true, true, true, true, true})
@Types({Type.Byte, Type.Int, Type.Int, Type.Int, Type.Byte})
@Size({1, 4, 4, 4, 1})
@Pos({0, 1, 5, 9, 13})
@Insert("insert into S_wish values(?,?,?,?,?)")
@Update("update S_wish set useRmb=?,returnRmb=?,critReturnRmb=?,critRate=? where wishId=?")
@Delete("delete from S_wish where wishId=?")
@SyncKey(0)
@PrimaryKey(0)
public class S_wish extends Bean {
	
	public static interface I {
		byte wishId = 0;
		byte useRmb = 1;
		byte returnRmb = 2;
		byte critReturnRmb = 3;
		byte critRate = 4;
	}
	
	public byte wishId;
	public int useRmb;
	public int returnRmb;
	public int critReturnRmb;
	public byte critRate;
	
	protected S_wish() {
		
	}

	public S_wish(Table<S_wish> table, byte wishId, int useRmb, int returnRmb, int critReturnRmb, byte critRate) {
		super(table, wishId, useRmb, returnRmb, critReturnRmb, critRate);
	}
	
	public S_wish(Table<S_wish> table, Object[] vs) {
		super(table, vs);
	}
	
	public S_wish(Table<S_wish> table, int id) {
		super(table, id);
	}

	public S_wish(Object[] vs, Table<S_wish> table) {
		super(vs, table);
	}
			
}
