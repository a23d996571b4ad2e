/*
 * Maps one S_union row, keyed by lv and carrying maxMember and useMoney, to the ge.db layer
 * through annotations and constructors that forward to Bean.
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
@Types({Type.Byte, Type.Byte, Type.Int})
@Pos({0, 1, 2})
@Size({1, 1, 4})
@Map({true, true, true})
@Insert("insert into S_union values(?,?,?)")
@Update("update S_union set maxMember=?,useMoney=? where lv=?")
@Delete("delete from S_union where lv=?")
public class S_union extends Bean {
	public interface I {
		byte lv = 0;
		byte maxMember = 1;
		byte useMoney = 2;
	}
	public byte lv;
	public byte maxMember;
	public int useMoney;
	// Boxes each primitive and passes it to Bean in column order; the fields are not assigned
	// here.
	public S_union(Table<S_union> table, byte lv, byte maxMember, int useMoney) {
		super(table, Byte.valueOf(lv), Byte.valueOf(maxMember), Integer.valueOf(useMoney));
	}
	protected S_union() {
		super();
	}
	public S_union(Table<S_union> table, int pos) {
		super(table, pos);
	}
	public S_union(Table<S_union> table, Object[] v) {
		super(table, v);
	}
	public S_union(Object[] v, Table<S_union> table) {
		super(v, table);
	}
}
