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
 * Offsets run 0, 4, 8, 10, 11 from sizes 4+4+2+1+1, giving a 12-byte record; SyncKey points at
 * column 2 (fashionId) while the SQL keys on id, column 0.
 */
@Delete("delete from U_fashion where id=?")
@Update("update U_fashion set userId=?,fashionId=?,type=?,upgradeLv=? where id=?")
@Insert("insert into U_fashion values(?,?,?,?,?)")
@Map({false,false,true,true,true})
@Size({4,4,2,1,1})
@Pos({0,4,8,10,11})
@Types({Type.Int,Type.Int,Type.Short,Type.Byte,Type.Byte})
@PrimaryKey(0)
@SyncKey(2)
public class U_fashion extends Bean{

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte fashionId = 2;
		byte type = 3;
		byte upgradeLv = 4;
	}
	
	public int id;
	public int userId;
	public short fashionId;
	public byte type;
	public byte upgradeLv;

	public U_fashion(Table<U_fashion> table, int id, int userId, short fashionId, byte type, byte upgradeLv) {
		super(table, id, userId, fashionId, type, upgradeLv );
	}

	protected U_fashion() {}

	public U_fashion(Table<U_fashion> table, int pos) {
		super(table, pos);
	}

	public U_fashion(Table<U_fashion> table, Object[] v) {
		super(table, v);
	}

	public U_fashion(Object[] v, Table<U_fashion> table) {
		super(v, table);
	}

}
