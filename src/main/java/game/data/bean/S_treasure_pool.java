/*
 * Holds one S_treasure_pool row keyed by incrementId for the ge.db layer. The annotations fix
 * column order, types and byte layout, and the constructors pass values to Bean in that same
 * order.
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

@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Short, Type.Byte, Type.Short, Type.Int, Type.Int})
@Pos({0, 2, 3, 5, 9})
@Size({2, 1, 2, 4, 4})
@Map({true, true, true, true, true})
@Insert("insert into S_treasure_pool values(?,?,?,?,?)")
@Update("update S_treasure_pool set treasureId=?,propId=?,sum=?,randomValue=? where incrementId=?")
@Delete("delete from S_treasure_pool where incrementId=?")
public class S_treasure_pool extends Bean {
	// Column indices 0 to 4 match the field order, the @Types entries and the typed constructor's
	// arguments.
	public interface I {
		byte incrementId = 0;
		byte treasureId = 1;
		byte propId = 2;
		byte sum = 3;
		byte randomValue = 4;
	}
	public short incrementId;
	public byte treasureId;
	public short propId;
	public int sum;
	public int randomValue;
	public S_treasure_pool(Table<S_treasure_pool> table, short incrementId, byte treasureId, short propId, int sum, int randomValue) {
		super(table, Short.valueOf(incrementId), Byte.valueOf(treasureId), Short.valueOf(propId), Integer.valueOf(sum), Integer.valueOf(randomValue));
	}
	protected S_treasure_pool() {
		super();
	}
	public S_treasure_pool(Table<S_treasure_pool> table, int pos) {
		super(table, pos);
	}
	public S_treasure_pool(Table<S_treasure_pool> table, Object[] v) {
		super(table, v);
	}
	public S_treasure_pool(Object[] v, Table<S_treasure_pool> table) {
		super(v, table);
	}
}
