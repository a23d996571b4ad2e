/*
 * Describes one row of the T_arena table as a Bean subclass, with userId as primary key. Its seven
 * columns, including a String nickname, are laid out by the class annotations and indexed by I.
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

@Map({true, true, true, true, true, true, true})
@Types({Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Int})
@Size({4, 20, 1, 1, 4, 1, 4})
@Pos({0, 4, 24, 25, 26, 30, 31})
@Insert("insert into T_arena values(?,?,?,?,?,?,?)")
@Update("update T_arena set nickname=?,careerId=?,lv=?,ranking=?,arenaLv=?,battleValue=? where userId=?")
@Delete("delete from T_arena where userId=?")
@SyncKey(4)
@PrimaryKey(0)
public class T_arena extends Bean {
	
	public static interface I {
		byte userId = 0;
		byte nickname = 1;
		byte careerId = 2;
		byte lv = 3;
		byte ranking = 4;
		byte arenaLv = 5;
		byte battleValue = 6;
	}
	
	public int userId;
	public String nickname;
	public byte careerId;
	public byte lv;
	public int ranking;
	public byte arenaLv;
	public int battleValue;
	
	protected T_arena() {
		
	}

	public T_arena(Table<T_arena> table, int userId, String nickname, byte careerId, byte lv, int ranking, byte arenaLv, int battleValue) {
		super(table, userId, nickname, careerId, lv, ranking, arenaLv, battleValue);
	}
	
	public T_arena(Table<T_arena> table, Object[] vs) {
		super(table, vs);
	}
	
	public T_arena(Table<T_arena> table, int id) {
		super(table, id);
	}

	public T_arena(Object[] vs, Table<T_arena> table) {
		super(vs, table);
	}
			
}
