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

/**
 * 工会科技
 *
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Byte, Type.Byte})
@Pos({0, 4, 8, 9})
@Size({4, 4, 1, 1})
@Map({false, false, true, true})
@Insert("insert into U_union_tech values(?,?,?,?)")
@Update("update U_union_tech set unionId=?,techId=?,techLv=? where id=?")
@Delete("delete from U_union_tech where id=?")
public class U_union_tech extends Bean {
	public interface I {
		// 主键
		byte id = 0;
		// 工会id
		byte unionId = 1;
		// 科技id
		byte techId = 2;
		// 科技等级
		byte techLv = 3;
	}

	public int id;
	public int unionId;
    // techId and techLv are one-byte columns at offsets 8 and 9, so each holds -128 to 127 and a
    // row spans 10 bytes.
    public byte techId;
    public byte techLv;

	protected U_union_tech() {
	}

	public U_union_tech(Table<U_union_tech> table, int id, int unionId,
			byte techId, byte techLv) {
		super(table, id, unionId, techId, techLv);
	}

	public U_union_tech(Table<U_union_tech> table, int pos) {
		super(table, pos);
	}

    public U_union_tech(Table<U_union_tech> table, Object[] v) {
        super(table, v);
    }

	public U_union_tech(Object[] v, Table<U_union_tech> table) {
		super(v, table);
	}
}
