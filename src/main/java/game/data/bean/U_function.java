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
 * Sizes 4, 4 and 1 give offsets 0, 4 and 8 and a 9-byte record; functionId is a byte column, so
 * the full-value constructor takes it as byte.
 */
@Delete("delete from U_function where id=?")
@Update("update U_function set userId=?,functionId=? where id=?")
@Insert("insert into U_function values(?,?,?)")
@Map({false,false,true})
@Size({4,4,1})
@Pos({0,4,8})
@Types({Type.Int,Type.Int,Type.Byte})
@PrimaryKey(0)
@SyncKey(2)
public class U_function extends Bean{

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte functionId = 2;
	}
	
	public int id;
	public int userId;
	public byte functionId;

	public U_function(Table<U_function> table, int id, int userId, byte functionId) {
		super(table, id, userId, functionId );
	}

	protected U_function() {}

	public U_function(Table<U_function> table, int pos) {
		super(table, pos);
	}

	public U_function(Table<U_function> table, Object[] v) {
		super(table, v);
	}

	public U_function(Object[] v, Table<U_function> table) {
		super(v, table);
	}

}
