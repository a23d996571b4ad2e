/*
 * Maps one S_union_tech row, a byte techId with name and info text, to the ge.db layer through
 * annotations and constructors that forward to Bean.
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
@Types({Type.Byte, Type.String, Type.String})
@Pos({0, 1, 21})
@Size({1, 20, 255})
@Map({true, true, true})
@Insert("insert into S_union_tech values(?,?,?)")
@Update("update S_union_tech set name=?,info=? where techId=?")
@Delete("delete from S_union_tech where techId=?")
public class S_union_tech extends Bean {
	public interface I {
		byte techId = 0;
		byte name = 1;
		byte info = 2;
	}
	public byte techId;
	public String name;
	public String info;
	public S_union_tech(Table<S_union_tech> table, byte techId, String name, String info) {
		// name and info are both Strings and are passed unboxed, so swapping them still compiles.
		super(table, Byte.valueOf(techId), name, info);
	}
	protected S_union_tech() {
		super();
	}
	public S_union_tech(Table<S_union_tech> table, int pos) {
		super(table, pos);
	}
	public S_union_tech(Table<S_union_tech> table, Object[] v) {
		super(table, v);
	}
	public S_union_tech(Object[] v, Table<S_union_tech> table) {
		super(v, table);
	}
}
