/*
 * Describes the U_union_dynamic row for the Bean layer. The class annotations give each of the
 * seven columns a type, a byte offset and a size. The field-list constructor passes values to Bean
 * in that column order, which is also the order the Insert statement binds. Update binds the six
 * non-key columns first and id last.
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

/**
 * 工会动态表
 */
@SyncKey(0)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Byte, Type.String, Type.Int, Type.Int, Type.Int})
@Pos({0, 4, 8, 9, 29, 33, 37})
@Size({4, 4, 1, 20, 4, 4, 4})
@Map({true, false, true, true, true, true, true})
@Insert("insert into U_union_dynamic values(?,?,?,?,?,?,?)")
@Update("update U_union_dynamic set unionId=?,type=?,value1=?,value2=?,value3=?,time=? where id=?")
@Delete("delete from U_union_dynamic where id=?")
public class U_union_dynamic extends Bean {
	// Indexes follow the order of Types, Pos and Size, and each offset is the previous offset plus
	// the previous size. So value1 holds 20 bytes from offset 9, I.value2 = 4 starts at 9 + 20 =
	// 29, and a row ends at 37 + 4 = 41 bytes.
	public interface I {
		// 主键
		byte id = 0;
		// 工会id
		byte unionId = 1;
		// 动态类型
		byte type = 2;
		// 数据1
		byte value1 = 3;
		// 数据2
		byte value2 = 4;
		// 数据3
		byte value3 = 5;
		// 动态时间
		byte time = 6;
	}

	public int id;
	public int unionId;
	public byte type;
	public String value1;
    public int value2;
    public int value3;
    public int time;

	protected U_union_dynamic() {
	}

	public U_union_dynamic(Table<U_union_dynamic> table, int id, int unionId,
			byte type, String value1, int value2, int value3, int time) {
		super(table, id, unionId, type, value1, value2, value3, time);
	}

	public U_union_dynamic(Table<U_union_dynamic> table, int pos) {
		super(table, pos);
	}

    public U_union_dynamic(Table<U_union_dynamic> table, Object[] v) {
        super(table, v);
    }

	public U_union_dynamic(Object[] v, Table<U_union_dynamic> table) {
		super(v, table);
	}
}
