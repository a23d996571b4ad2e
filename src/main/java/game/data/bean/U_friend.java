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
 * The update binds type third and id fourth; the Map flags mark only friendId and type, and
 * SyncKey picks friendId (column 2) rather than the primary key id.
 */
@Delete("delete from U_friend where id=?")
@Update("update U_friend set userId=?,friendId=?,type=? where id=?")
@Insert("insert into U_friend values(?,?,?,?)")
@Map({false,false,true,true})
@Size({4,4,4,1})
@Pos({0,4,8,12})
@Types({Type.Int,Type.Int,Type.Int,Type.Byte})// 4+4+4+1=13
@PrimaryKey(0)
@SyncKey(2)
public class U_friend extends Bean{

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte friendId = 2;
		byte type = 3;		// 1好友、2仇人、3屏蔽
	}
	
	public int id;
	public int userId;
	public int friendId;
	public byte type;
	
	public U_friend(Table<U_friend> table, int id, int userId, int friendId, byte type) {
		super(table, id, userId, friendId, type);
	}

	protected U_friend() {}

	public U_friend(Table<U_friend> table, int pos) {
		super(table, pos);
	}

	public U_friend(Table<U_friend> table, Object[] v) {
		super(table, v);
	}

	public U_friend(Object[] v, Table<U_friend> table) {
		super(v, table);
	}

}
