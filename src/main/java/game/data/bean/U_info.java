/*
 * Maps one row of table U_info, holding an int id, three strings, a short serverId and three ints
 * (regTime, loginTime, ip), onto a Bean; unlike the other beans here it also carries the Exclude
 * annotation, and every Map flag is true.
 */
package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Exclude;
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
 * Each string column is given a fixed 100 bytes, so offsets jump 4, 104, 204 before the short
 * serverId at 304 and the ints at 306, 310 and 314; the update binds id eighth, after the seven
 * set columns.
 */
@Delete("delete from U_info where id=?")
@Update("update U_info set passId=?,creator=?,nickname=?,serverId=?,regTime=?,loginTime=?,ip=? where id=?")
@Insert("insert into U_info values(?,?,?,?,?,?,?,?)")
@Map({true,true,true,true,true,true,true,true})
@Size({4,100,100,100,2,4,4,4})
@Pos({0,4,104,204,304,306,310,314})
@Types({Type.Int,Type.String,Type.String,Type.String,Type.Short,Type.Int,Type.Int,Type.Int})// 4+100+100+100+2+4+4+4=318
@Exclude
@PrimaryKey(0)
@SyncKey(0)
public class U_info extends Bean {
	
	public interface I{
		byte id = 0;
		byte passId = 1;
		byte creator = 2;
		byte nickname = 3;
		byte serverId = 4;
		byte regTime = 5;
		byte loginTime = 6;
		byte ip = 7;
	}
	
	public int id;
	public String passId;
	public String creator;
	public String nickname;
	public short serverId;
	public int regTime;
	public int loginTime;
	public int ip;
	
	public U_info(Table<U_info> table, int id, String passId, String creator, String nickname, short serverId, int regTime,
			int loginTime, int ip) {
		super(table, id, passId, creator, nickname, serverId, regTime, loginTime, ip);
	}

	protected U_info() {}

	public U_info(Table<U_info> table, int pos) {
		super(table, pos);
	}

	public U_info(Table<U_info> table, Object[] v) {
		super(table, v);
	}

	public U_info(Object[] v, Table<U_info> table) {
		super(v, table);
	}

}
