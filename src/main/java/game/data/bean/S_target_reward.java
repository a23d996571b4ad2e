/*
 * Maps one S_target_reward row keyed by id. The 4-byte conditionValue at offset 4 moves
 * conditionFinishSum to 8. The item pairs follow: propId1 at 9 and sum1 at 11, then propId2 at 15
 * and sum2 at 17. fashionId sits at 21, and the 255-byte info at 23 makes a 278-byte record.
 * conditionFinishSum is a Java byte, so it holds at most 127.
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

/** 目标 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Short, Type.Int, Type.Short, Type.Int, Type.Short, Type.String })
@Pos({0, 2, 3, 4, 8, 9, 11, 15, 17, 21, 23 }) @Size({2, 1, 1, 4, 1, 2, 4, 2, 4, 2, 255 }) @Map({true, true, true, true, true, true, true, true, true, true, true })
@Insert("insert into S_target_reward values(?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_target_reward set type=?,conditionType=?,conditionValue=?,conditionFinishSum=?,propId1=?,sum1=?,propId2=?,sum2=?,fashionId=?,info=? where id=?")
@Delete("delete from S_target_reward where id=?")
public class S_target_reward extends Bean {
	/** id */
	public short id;
	/** 领取奖励类型：1 等级达到 ，2 开服第N天触发，3 连续登陆n天，4 累计登陆n天，5 限时任务，6 每日限量任务 */
	public byte type;
	/** 完成条件类型：1 等级达到，2 珍品闯荡，3装备强化累计，4 黄点精练次数，5 珍品and战场（join state 1 and rewardState 0），6 珍品and跨服战场，7 barrier and finishSum 8, pvp次数（成就的pvp） 9钻石充值 */
	public byte conditionType;
	/** 完成条件值 */
	public int conditionValue;
	/** 完成数量 条件类型7，conditionFinishSum索引为最大值 */
	public byte conditionFinishSum;
	/** 道具Id 1 */
	public short propId1;
	/** 道具数量 1 */
	public int sum1;
	/** 道具Id 2 */
	public short propId2;
	/** 道具数量 2 */
	public int sum2;
	/** 时装id */
	public short fashionId;
	/** 信息 */
	public String info;
	
	// Eleven arguments in column order. The update statement sets type through info and binds id
	// last, so its parameter order differs from this one.
	public S_target_reward(Table<S_target_reward> t, short id, byte type, byte conditionType, int conditionValue, byte conditionFinishSum, short propId1, int sum1, short propId2, int sum2, short fashionId, String info) {
		super(t, id, type, conditionType, conditionValue, conditionFinishSum, propId1, sum1, propId2, sum2, fashionId, info);
	}
	
	protected S_target_reward() {}
	
	// Passes the table and an int count to the superclass; no field is assigned in this body.
	public S_target_reward(Table<S_target_reward> t, int modCount) {
		super(t, modCount);
	}
	
	public S_target_reward(Table<S_target_reward> t, Object[] values) {
		super(t, values);
	}
	
	public S_target_reward(Object[] values, Table<S_target_reward> t) {
		super(values, t);
	}
	
	// Index 10 for info corresponds to offset 23. Changing a column's width moves every later Pos
	// entry but leaves these indexes as they are.
	public interface I {
		byte id = 0;
		byte type = 1;
		byte conditionType = 2;
		byte conditionValue = 3;
		byte conditionFinishSum = 4;
		byte propId1 = 5;
		byte sum1 = 6;
		byte propId2 = 7;
		byte sum2 = 8;
		byte fashionId = 9;
		byte info = 10;
	}
}
