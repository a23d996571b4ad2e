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

// 竞技场日志表
@SyncKey(0)				// 同步键
@PrimaryKey(0)				// 主键
@Types({Type.Int, Type.Int, Type.Int, Type.String, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Int})				// 对应java类型
@Pos({0, 4, 8, 12, 32, 33, 34, 38, 39})				// 下标
@Size({4, 4, 4, 20, 1, 1, 4, 1, 4})				// 占用多少个字节（双字节要*2）
@Map({true, false, true, true, true, true, true, true, true})
@Insert("insert into U_arena_log values(?,?,?,?,?,?,?,?,?)")
@Update("update U_arena_log set userId=?,otherUserId=?,otherNickname=?,type=?,outcome=?,arenaRank=?,isChangeRank=?,time=? where id=?")
@Delete("delete from U_arena_log where id=?")
public class U_arena_log extends Bean {
	public int id;
	// This is the only column Map marks false; all others are true.
	public int userId;
	public int otherUserId;
	// This 20-byte string at offset 12 moves type to 12 + 20 = 32.
	public String otherNickname;
	public byte type;					// 0:进攻 1:防守
	public byte outcome;				// 0:失败 1：胜利
	// The bytes type and outcome sit at 32 and 33, so arenaRank starts at 34. isChangeRank then
	// takes 38, and time takes 39, ending the record at 43 bytes.
	public int arenaRank;							// 对手的排名
	public byte isChangeRank;						// 0:排名没有变 1:排名上升
	public int time;

	// Indexes line up with Types; for example otherNickname = 3 is the one Type.String column.
	public interface I {
		byte id = 0;
		byte userId = 1;
		byte otherUserId = 2;
		byte otherNickname = 3;
		byte type = 4;
		byte outcome = 5;
		byte arenaRank = 6;
		byte isChangeRank = 7;
		byte time = 8;
	}

	// Argument order matches the column order, with the three byte values at positions 4, 5 and 7.
	public U_arena_log(Table<U_arena_log> table, int id, int userId, int otherUserId, String otherNickname, byte type, byte outcome, int arenaRank, byte isChangeRank, int time) {
		super(table, id, userId, otherUserId, otherNickname, type, outcome, arenaRank, isChangeRank, time);
	}

	protected U_arena_log() {
		super();
	}

	public U_arena_log(Table<U_arena_log> table, int pos) {
		super(table, pos);
	}

	public U_arena_log(Table<U_arena_log> table, Object[] v) {
		super(table, v);
	}
	
	public U_arena_log(Object[] v, final Table<U_arena_log> table) {
		super(v, table);
	}
}
