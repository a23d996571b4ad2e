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
 * Sizes 4, 4, 1 place the columns at offsets 0, 4, 8 for a 9-byte record; SyncKey names growFundId
 * (column 2), not the id primary key.
 */
@Delete("delete from U_grow_fund where id=?")
@Update("update U_grow_fund set userId=?,growFundId=? where id=?")
@Insert("insert into U_grow_fund values(?,?,?)")
@Map({false,false,true})
@Size({4,4,1})
@Pos({0,4,8})
@Types({Type.Int,Type.Int,Type.Byte})
@PrimaryKey(0)
@SyncKey(2)
public class U_grow_fund extends Bean{

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte growFundId = 2;
	}
	
	public int id;
	public int userId;
	public byte growFundId;

	public U_grow_fund(Table<U_grow_fund> table, int id, int userId, byte growFundId) {
		super(table, id, userId, growFundId );
	
	}

	protected U_grow_fund() {}

	public U_grow_fund(Table<U_grow_fund> table, int pos) {
		super(table, pos);
	}

	public U_grow_fund(Table<U_grow_fund> table, Object[] v) {
		super(table, v);
	}

	public U_grow_fund(Object[] v, Table<U_grow_fund> table) {
		super(v, table);
	}

}
