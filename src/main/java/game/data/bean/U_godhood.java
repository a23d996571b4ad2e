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
 * Offsets 0, 4, 8, 9 follow from sizes 4, 4, 1, 2, so the short prayId starts right after the
 * one-byte godId; the update binds id last as its fourth parameter.
 */
@Delete("delete from U_godhood where id=?")
@Update("update U_godhood set userId=?,godId=?,prayId=? where id=?")
@Insert("insert into U_godhood values(?,?,?,?)")
@Map({false,false,true,true})
@Size({4,4,1,2})
@Pos({0,4,8,9})
@Types({Type.Int,Type.Int,Type.Byte,Type.Short})// 4+4+1+2=11
@PrimaryKey(0)
@SyncKey(2)
public class U_godhood extends Bean{

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte godId = 2;
		byte prayId = 3;
	}
	
	public int id;
	public int userId;
	public byte godId;
	public short prayId;

	public U_godhood(Table<U_godhood> table, int id, int userId, byte godId, short prayId) {
		super(table, id, userId, godId, prayId );
	}

	protected U_godhood() {}

	public U_godhood(Table<U_godhood> table, int pos) {
		super(table, pos);
	}

	public U_godhood(Table<U_godhood> table, Object[] v) {
		super(table, v);
	}

	public U_godhood(Object[] v, Table<U_godhood> table) {
		super(v, table);
	}

}
