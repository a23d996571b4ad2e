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

// 玩家活动2奖励表
@SyncKey(2)
@PrimaryKey(0)				// 主键
@Types({Type.Int, Type.Int, Type.Int, Type.Byte, Type.Int})				// 对应java类型
@Pos({0, 4, 8, 12, 13})				// 下标
@Size({4, 4, 4, 1, 4})				// 占用多少个字节（双字节要*2）
@Map({false, false, true, true, true})
@Insert("insert into U_activity2_reward values(?,?,?,?,?)")
@Update("update U_activity2_reward set userId=?,rewardId=?,isGet=?,time=? where id=?")
@Delete("delete from U_activity2_reward where id=?")
public class U_activity2_reward extends Bean {
	// Map flags are false for id and userId, and true for rewardId, isGet and time.
	public int id;
	public int userId;
	public int rewardId;
	// isGet is a 1-byte slot at offset 12, so time starts at 13 and the record spans 17 bytes.
	public byte isGet;
	public int time;

	// Column indexes shared with the annotation arrays; for example isGet = 3 selects Type.Byte,
	// offset 12, width 1.
	public interface I {
		byte id = 0;
		byte userId = 1;
		byte rewardId = 2;
		byte isGet = 3;
		byte time = 4;
	}

	// Values go to Bean in this column order, which is also the insert's placeholder order.
	public U_activity2_reward(Table<U_activity2_reward> table, int id, int userId, int rewardId, byte isGet, int time) {
		super(table, id, userId, rewardId, isGet, time);
	}

	protected U_activity2_reward() {
		super();
	}

	public U_activity2_reward(Table<U_activity2_reward> table, int pos) {
		super(table, pos);
	}

	public U_activity2_reward(Table<U_activity2_reward> table, Object[] v) {
		super(table, v);
	}
	
	public U_activity2_reward(Object[] v, final Table<U_activity2_reward> table) {
		super(v, table);
	}
}
