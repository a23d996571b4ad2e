/*
 * Maps one S_store row keyed by storeId. The columns pack into 18 bytes: the short storeId ends at
 * 2, storeType sits at 2, propId at 3, and type and needVipLv at 5 and 6. The 4-byte price and sum
 * start at 7 and 11, and the last three byte columns sit at 15, 16 and 17. sn, state and maxBuySum
 * are Java bytes, so none can exceed 127.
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

/** 商店道具 */
@SyncKey(0)
@PrimaryKey(0) @Types({Type.Short, Type.Byte, Type.Short, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Byte })
@Pos({0, 2, 3, 5, 6, 7, 11, 15, 16, 17 }) @Size({2, 1, 2, 1, 1, 4, 4, 1, 1, 1 }) @Map({true, true, true, true, true, true, true, true, true, true })
@Insert("insert into S_store values(?,?,?,?,?,?,?,?,?,?)")
@Update("update S_store set storeType=?,propId=?,type=?,needVipLv=?,price=?,sum=?,sn=?,state=?,maxBuySum=? where storeId=?")
@Delete("delete from S_store where storeId=?")
public class S_store extends Bean {
	/** 商店道具id */
	public short storeId;
	/** 商店类型：1 钻石商店道具，2 绑定钻石商店道具，3 金币商店道具，4 功勋商店道具，5 帮贡商店道具 */
	public byte storeType;
	/** 道具id */
	public short propId;
	/** 类型 1 普通商店，2 热卖 ，3 最优惠，4最抢手 */
	public byte type;
	/** 需求的VIP等级 */
	public byte needVipLv;
	/** 道具原价 */
	public int price;
	/** 道具现价 */
	public int sum;
	/** 序号 */
	public byte sn;
	/** 状态 0 无效 1有效 */
	public byte state;
	/** 最大可购买数量(0代表没限制) */
	public byte maxBuySum;
	
	// Ten arguments in column order; the update statement moves storeId to the end, after
	// maxBuySum.
	public S_store(Table<S_store> t, short storeId, byte storeType, short propId, byte type, byte needVipLv, int price, int sum, byte sn, byte state, byte maxBuySum) {
		super(t, storeId, storeType, propId, type, needVipLv, price, sum, sn, state, maxBuySum);
	}
	
	protected S_store() {}
	
	public S_store(Table<S_store> t, int modCount) {
		super(t, modCount);
	}
	
	public S_store(Table<S_store> t, Object[] values) {
		super(t, values);
	}
	
	public S_store(Object[] values, Table<S_store> t) {
		super(values, t);
	}
	
	// maxBuySum is index 9 but offset 17, because the two int columns take four bytes each.
	public interface I {
		byte storeId = 0;
		byte storeType = 1;
		byte propId = 2;
		byte type = 3;
		byte needVipLv = 4;
		byte price = 5;
		byte sum = 6;
		byte sn = 7;
		byte state = 8;
		byte maxBuySum = 9;
	}
}
