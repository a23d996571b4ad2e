/*
 * Maps one S_union_skill row to the ge.db layer: a byte skillId with a name, a short rate and an
 * info text. Annotations give the layout and SQL, and the constructors forward to Bean.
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
@Types({Type.Byte, Type.String, Type.Short, Type.String})
@Pos({0, 1, 51, 53})
@Size({1, 50, 2, 255})
@Map({true, true, true, true})
@Insert("insert into S_union_skill values(?,?,?,?)")
@Update("update S_union_skill set name=?,rate=?,info=? where skillId=?")
@Delete("delete from S_union_skill where skillId=?")
public class S_union_skill extends Bean {
	public interface I {
		byte skillId = 0;
		byte name = 1;
		byte rate = 2;
		byte info = 3;
	}
	public byte skillId;
	public String name;
	public short rate;
	public String info;
	public S_union_skill(Table<S_union_skill> table, byte skillId, String name, short rate, String info) {
		// The Strings are passed as given; only the byte and the short are boxed.
		super(table, Byte.valueOf(skillId), name, Short.valueOf(rate), info);
	}
	protected S_union_skill() {
		super();
	}
	public S_union_skill(Table<S_union_skill> table, int pos) {
		super(table, pos);
	}
	public S_union_skill(Table<S_union_skill> table, Object[] v) {
		super(table, v);
	}
	public S_union_skill(Object[] v, Table<S_union_skill> table) {
		super(v, table);
	}
}
