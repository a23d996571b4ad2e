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
 * Offsets follow the sizes, e.g. guessUserId at 8+1=9 and betType at 9+4=13; SyncKey names raceSn
 * (column 2) while delete and update select by id, bound last in the update.
 */
@Delete("delete from U_king_war_guess where id=?")
@Update("update U_king_war_guess set userId=?,raceSn=?,guessUserId=?,betType=?,isGet=?,time=? where id=?")
@Insert("insert into U_king_war_guess values(?,?,?,?,?,?,?)")
@Map({false,false,true,true,true,true,true})
@Size({4,4,1,4,1,1,4})
@Pos({0,4,8,9,13,14,15})
@Types({Type.Int,Type.Int,Type.Byte,Type.Int,Type.Byte,Type.Byte,Type.Int})// 4+4+1+4+1+1+4=19
@PrimaryKey(0)
@SyncKey(2)
public class U_king_war_guess extends Bean{

	public interface I{
		byte id = 0;
		byte userId = 1;
		byte raceSn = 2;
		byte guessUserId = 3;
		byte betType = 4;
		byte isGet = 5;
		byte time = 6;
	}
	
	public int id;
	public int userId;
	public byte raceSn;
	public int guessUserId;
	public byte betType;
	public byte isGet;
	public int time;

	public U_king_war_guess(Table<U_king_war_guess> table, int id, int userId, byte raceSn, int guessUserId, byte betType,
			byte isGet, int time) {
		super(table, id, userId, raceSn, guessUserId, betType, isGet, time );
	}

	protected U_king_war_guess() {}

	public U_king_war_guess(Table<U_king_war_guess> table, int pos) {
		super(table, pos);
	}

	public U_king_war_guess(Table<U_king_war_guess> table, Object[] v) {
		super(table, v);
	}

	public U_king_war_guess(Object[] v, Table<U_king_war_guess> table) {
		super(v, table);
	}

}
