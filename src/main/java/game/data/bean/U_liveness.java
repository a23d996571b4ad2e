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
 * Sizes 4, 4, 1, 1 give offsets 0, 4, 8, 9; SyncKey names type (column 2) while the SQL keys on
 * id, which the update binds fourth.
 */
@Delete("delete from U_liveness where id=?")
@Update("update U_liveness set userId=?,type=?,sum=? where id=?")
@Insert("insert into U_liveness values(?,?,?,?)")
@Map({false,false,true,true})
@Size({4,4,1,1})
@Pos({0,4,8,9})
@Types({Type.Int,Type.Int,Type.Byte,Type.Byte})// 4+4+1+1=10
@PrimaryKey(0)
@SyncKey(2)
public class U_liveness extends Bean {

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte type = 2;
		byte sum = 3;
	}
	
	public int id;
	public int userId;
	public byte type;
	public byte sum;
	
	public U_liveness(Table<U_liveness> table, int id, int userId, byte type, byte sum) {
		super(table, id, userId, type, sum);
	}

	protected U_liveness() {}

	public U_liveness(Table<U_liveness> table, int pos) {
		super(table, pos);
	}

	public U_liveness(Table<U_liveness> table, Object[] v) {
		super(table, v);
	}

	public U_liveness(Object[] v, Table<U_liveness> table) {
		super(v, table);
	}

}
