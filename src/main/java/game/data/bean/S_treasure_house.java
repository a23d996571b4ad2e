/*
 * Maps one S_treasure_house row for the ge.db layer. The class annotations give each column's
 * type, offset, width and SQL text, and every constructor forwards column values or a row position
 * to Bean.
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
@Types({Type.Byte, Type.Short, Type.Byte})
@Pos({0, 1, 3})
@Size({1, 2, 1})
@Map({true, true, true})
@Insert("insert into S_treasure_house values(?,?,?)")
@Update("update S_treasure_house set useRmb=?,useKey=? where treasureId=?")
@Delete("delete from S_treasure_house where treasureId=?")
public class S_treasure_house extends Bean {
	public interface I {
		byte treasureId = 0;
		byte useRmb = 1;
		byte useKey = 2;
	}
	public byte treasureId;
	public short useRmb;
	public byte useKey;
	public S_treasure_house(Table<S_treasure_house> table, byte treasureId, short useRmb, byte useKey) {
		super(table, Byte.valueOf(treasureId), Short.valueOf(useRmb), Byte.valueOf(useKey));
	}
	protected S_treasure_house() {
		super();
	}
	public S_treasure_house(Table<S_treasure_house> table, int pos) {
		super(table, pos);
	}
	public S_treasure_house(Table<S_treasure_house> table, Object[] v) {
		super(table, v);
	}
	public S_treasure_house(Object[] v, Table<S_treasure_house> table) {
		super(v, table);
	}
}
