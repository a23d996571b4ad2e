/*
 * Maps one level-reward row to a bean keyed by rewardId, column 3. A row names an item type, an
 * item id and a count granted at a level.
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

/**
 * Sync uses columns 1 to 3 (lv, rewardType, rewardId), while the primary key is rewardId alone.
 * Offsets add up as 1+1+1+2, which places the int count at 5 in a 9-byte row. The update sets the
 * four other columns in index order, skipping index 3, and binds rewardId last.
 */
@SyncKey({ 1, 2, 3 })
@PrimaryKey(3)
@Types({ Type.Byte, Type.Byte, Type.Byte, Type.Short, Type.Int })
@Pos({ 0, 1, 2, 3, 5 })
@Size({ 1, 1, 1, 2, 4 })
@Map({ true, true, true, true, true })
@Insert("insert into S_lv_reward values(?,?,?,?,?)")
@Update("update S_lv_reward set lvId=?,lv=?,rewardType=?,rewardSum=? where rewardId=?")
@Delete("delete from S_lv_reward where rewardId=?")
public class S_lv_reward extends Bean {
	public interface I {
		byte lvId = 0;// 等级ID
		byte lv = 1;// 达到该等级领取
		byte rewardType = 2;// 奖励类型
		byte rewardId = 3;// 道具ID
		byte rewardSum = 4;// 道具数量
	}

	public byte lvId;
	public byte lv;
	public byte rewardType;
	public short rewardId;
	public int rewardSum;

	public S_lv_reward(Table<S_lv_reward> t, byte lvId, byte lv, byte rewardType, short rewardId, int rewardSum) {
		super(t, lvId, lv, rewardType, rewardId, rewardSum);
	}

	protected S_lv_reward() {
	}

	public S_lv_reward(Table<S_lv_reward> t, int i) {
		super(t, i);
	}

	public S_lv_reward(Table<S_lv_reward> t, Object[] v) {
		super(t, v);
	}

	public S_lv_reward(Object[] v, Table<S_lv_reward> t) {
		super(v, t);
	}
}
