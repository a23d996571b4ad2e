/*
 * Holds one S_union_store row for the ge.db layer, keyed by id, with propId, type, needUnionLv,
 * needTotalContribute, useContribute and maxSum. The annotations give layout and SQL, and the
 * constructors forward to Bean.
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
@Types({Type.Byte, Type.Short, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Int})
@Pos({0, 1, 3, 4, 5, 9, 13})
@Size({1, 2, 1, 1, 4, 4, 4})
@Map({true, true, true, true, true, true, true})
@Insert("insert into S_union_store values(?,?,?,?,?,?,?)")
@Update("update S_union_store set propId=?,type=?,needUnionLv=?,needTotalContribute=?,useContribute=?,maxSum=? where id=?")
@Delete("delete from S_union_store where id=?")
public class S_union_store extends Bean {
	public interface I {
		byte id = 0;
		byte propId = 1;
		byte type = 2;
		byte needUnionLv = 3;
		byte needTotalContribute = 4;
		byte useContribute = 5;
		byte maxSum = 6;
	}
	public byte id;
	public short propId;
	public byte type;
	public byte needUnionLv;
	public int needTotalContribute;
	public int useContribute;
	public int maxSum;
	// Three adjacent ints (needTotalContribute, useContribute, maxSum) share a type, so their
	// order is checked only by position against I.
	public S_union_store(Table<S_union_store> table, byte id, short propId, byte type, byte needUnionLv, int needTotalContribute, int useContribute, int maxSum) {
		super(table, Byte.valueOf(id), Short.valueOf(propId), Byte.valueOf(type), Byte.valueOf(needUnionLv), Integer.valueOf(needTotalContribute), Integer.valueOf(useContribute), Integer.valueOf(maxSum));
	}
	protected S_union_store() {
		super();
	}
	public S_union_store(Table<S_union_store> table, int pos) {
		super(table, pos);
	}
	public S_union_store(Table<S_union_store> table, Object[] v) {
		super(table, v);
	}
	public S_union_store(Object[] v, Table<S_union_store> table) {
		super(v, table);
	}
}
