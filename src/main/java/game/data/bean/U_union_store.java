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
 * 工会仓库
 *
 */
@SyncKey(2)
@PrimaryKey(0)
@Types({Type.Int, Type.Int, Type.Short, Type.Int})
@Pos({0, 4, 8, 10})
@Size({4, 4, 2, 4})
@Map({false, false, true, true})
@Insert("insert into U_union_store values(?,?,?,?)")
@Update("update U_union_store set unionId=?,storeId=?,sum=? where id=?")
@Delete("delete from U_union_store where id=?")
public class U_union_store extends Bean {
	public interface I {
		// 主键
		byte id = 0;
		// 工会id
		byte unionId = 1;
		// 仓库id
		byte storeId = 2;
		// 物品数量
		byte sum = 3;
	}

	public int id;
	public int unionId;
    // storeId is a Java short in a 2-byte slot at offset 8, so it holds -32768 to 32767. That slot
    // pushes sum to offset 10 and the row to 14 bytes.
    public short storeId;
    public int sum;

	protected U_union_store() {
	}

	public U_union_store(Table<U_union_store> table, int id, int unionId,
			short storeId, int sum) {
		super(table, id, unionId, storeId, sum);
	}

	public U_union_store(Table<U_union_store> table, int pos) {
		super(table, pos);
	}

    public U_union_store(Table<U_union_store> table, Object[] v) {
        super(table, v);
    }

	public U_union_store(Object[] v, Table<U_union_store> table) {
		super(v, table);
	}
}
