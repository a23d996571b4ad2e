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
 * 天宫争霸积分排名表
 */
@Delete("delete from U_king_war_rank where id=?")
@Update("update U_king_war_rank set userId=?,nickname=?,careerId=?,battleValue=?,groupSn=?,ranking=?,isGet=? where id=?")
@Insert("insert into U_king_war_rank values(?,?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true,true})
@Size({4,4,60,1,4,1,1,1})
@Pos({0,4,8,68,69,73,74,75})
@Types({Type.Int,Type.Int,Type.String,Type.Byte,Type.Int,Type.Byte,Type.Byte,Type.Byte})// 4+4+60+1+4+1+1+1=76
@PrimaryKey(0)
@SyncKey(0)
public class U_king_war_rank extends Bean{

	// Constant k matches entry k of the class arrays: nickname (2) has a fixed 60 bytes at offset
	// 8, so careerId starts at 68 and battleValue, the only later int, at 69; the remaining three
	// bytes sit at 73, 74 and 75.
	public interface I{
		byte id = 0;
		byte userId = 1;
		byte nickname = 2;
		byte careerId = 3;
		byte battleValue = 4;
		byte groupSn = 5;
		byte ranking = 6;
		byte isGet = 7;
	}
	
	public int id;
	public int userId;
	public String nickname;
	public byte careerId;
	public int battleValue;
	public byte groupSn;
	public byte ranking;
	public byte isGet;

	public U_king_war_rank(Table<U_king_war_rank> table, int id, int userId, String nickname, byte careerId,
			int battleValue, byte groupSn, byte ranking, byte isGet) {
		super(table, id, userId, nickname, careerId, battleValue, groupSn, ranking,  isGet);
	}

	protected U_king_war_rank() {}

	public U_king_war_rank(Table<U_king_war_rank> table, int pos) {
		super(table, pos);
	}

	public U_king_war_rank(Table<U_king_war_rank> table, Object[] v) {
		super(table, v);
	}

	public U_king_war_rank(Object[] v, Table<U_king_war_rank> table) {
		super(v, table);
	}

}
