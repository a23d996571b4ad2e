/*
 * Maps one row of the S_convoy table: a byte id, a name, a gold reward, an item reward with its
 * amount, a mail id, a VIP level and RMB requirement, and a random value. Offsets add up through
 * the widths. For example, rewardGold at 21 is 4 wide, so rewardPropId starts at 25, and
 * randomValue at 33 closes a 35-byte record. Updates set the eight non-key columns and match on
 * convoyId.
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

// 押镖数据
@SyncKey(S_convoy.I.convoyId)
@PrimaryKey(S_convoy.I.convoyId)
@Types({ Type.Byte, Type.String, Type.Int, Type.Short, Type.Byte, Type.Short, Type.Byte, Type.Short, Type.Short })
@Pos({ 0, 1, 21, 25, 27, 28, 30, 31, 33 })
@Size({ 1, 20, 4, 2, 1, 2, 1, 2, 2 })
@Map({ true, true, true, true, true, true, true, true, true })
@Insert("insert into S_convoy values(?,?,?,?,?,?,?,?,?)")
@Update("update S_convoy set name=?,rewardGold=?,rewardPropId=?,rewardPropSum=?,"
		+ "mailId=?,needVipLv=?,useRmb=?,randomValue=?" + " where convoyId=?")
@Delete("delete from S_convoy where convoyId=?")
public class S_convoy extends Bean {
	// The key is a byte, which limits ids to -128..127.
	public byte convoyId;
	public String name;
	// Stored as a 4-byte int, while the item and requirement columns are 1 or 2 bytes.
	public int rewardGold;
	// 奖励物品id
	public short rewardPropId;
	// 奖励物品数量
	public byte rewardPropSum;
	// 邮件id
	public short mailId;
	// 所需vip等级
	public byte needVipLv;
	// 所需RMB
	public short useRmb;
	// 随机数值
	public short randomValue;

	public S_convoy(Table<S_convoy> table, byte convoyId, String name, int rewardGold, short rewardPropId,
			byte rewardPropSum, short mailId, byte needVipLv, short useRmb, short randomValue) {
		super(table, convoyId, name, rewardGold, rewardPropId, rewardPropSum, mailId, needVipLv, useRmb, randomValue);
	}

	protected S_convoy() {
	}

	public S_convoy(Table<S_convoy> table, int pos) {
		super(table, pos);
	}

	public S_convoy(Table<S_convoy> table, Object[] v) {
		super(table, v);
	}

	public S_convoy(Object[] v, Table<S_convoy> table) {
		super(v, table);
	}

	// Index 0 is both the primary key and the sync key.
	public static interface I {
		byte convoyId = 0;
		byte name = 1;
		byte rewardGold = 2;
		byte rewardPropId = 3;
		byte rewardPropSum = 4;
		byte mailId = 5;
		byte needVipLv = 6;
		byte useRmb = 7;
		byte randomValue = 8;
	}
}
