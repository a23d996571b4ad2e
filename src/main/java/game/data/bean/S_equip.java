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

// 装备基础数据
@SyncKey(S_equip.I.equipId)
@PrimaryKey(S_equip.I.equipId)
@Types({ Type.Short, Type.String, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Short, Type.Byte,
		Type.Byte, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Short, Type.Int,
		Type.Int, Type.Int, Type.Short, Type.Short, Type.Short, Type.Short, Type.Int, Type.Int, Type.Short, Type.Byte,
		Type.Byte, Type.Short, Type.String })
@Pos({ 0, 2, 52, 53, 54, 55, 56, 57, 59, 60, 61, 63, 65, 67, 69, 71, 73, 75, 79, 83, 87, 89, 91, 93, 95, 99, 103, 105,
		106, 107, 109 })
@Size({ 2, 50, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 2, 2, 2, 2, 4, 4, 4, 2, 2, 2, 2, 4, 4, 2, 1, 1, 2, 255 })
@Map({ true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
		true, true, true, true, true, true, true, true, true, true, true, true })
@Insert("insert into S_equip values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update S_equip set equipName=?,careerId=?,quality=?,weaponType=?,partType=?"
		// 属性
		+ ",attribType=?,attribValue=?,lv=?,maxUpgradeLv=?"
		// 消耗
		+ ",upEquipId=?,upUsePropId1=?,upUsePropSum1=?,upUsePropId2=?,upUsePropSum2=?"
		+ ",upUsePropId3=?,upUsePropSum3=?,refineUseGold=?,refinePropId=?,refinePropSum=?"
		+ ",exchangeUsePropId1=?,exchangeUsePropSum1=?,exchangeUsePropId2=?,exchangeUsePropSum2=?,exchangeUseGold=?"
		+ ",sellGold=?,resolveSum=?,resolveSum2=?,suitId=?,outputInfoId=?,info=?" + " where equipId=?")
@Delete("delete from S_equip where equipId=?")
public class S_equip extends Bean {
	// 装备id
	public short equipId;
	// 名字
	public String equipName;
	// 职业
	public byte careerId;
	// 品质
	public byte quality;
	// 武器类型
	public byte weaponType;
	// 部位
	public byte partType;
	// 属性类型
	public byte attribType;
	// 属性值
	public short attribValue;
	// 等级
	public byte lv;
	// 最大强化等级
	public byte maxUpgradeLv;

	// 升级装备id
	public short upEquipId;
	// 升级消耗道具id1
	public short upUsePropId1;
	// 升级消耗道具数量1
	public short upUsePropSum1;
	// 升级消耗道具id2
	public short upUsePropId2;
	// 升级消耗道具数量2
	public short upUsePropSum2;
	// 升级消耗道具id3
	public short upUsePropId3;
	// 升级消耗道具数量3
	public short upUsePropSum3;
	// 洗练消耗的游戏币
	public int refineUseGold;
	// 洗练的材料
	public int refinePropId;
	// 洗练的材料数量
	public int refinePropSum;
	// 兑换使用的道具id1
	public short exchangeUsePropId1;
	// 兑换使用的道具数量1
	public short exchangeUsePropSum1;
	// 兑换使用的道具id2
	public short exchangeUsePropId2;
	// 兑换使用的道具数量2
	public short exchangeUsePropSum2;
	// 兑换使用的金币
	public int exchangeUseGold;
	// 出售获得的金币
	public int sellGold;
	// 分解获得的数量
	public short resolveSum;
	// 分解获得的数量2
	public byte resolveSum2;
	// 套装id
	public byte suitId;
	// 来源id
	public short outputInfoId;
	// This is the last column: 255 bytes at offset 109, so a record spans 364 bytes. Each offset
	// is the previous offset plus the previous width. For example, attribValue at 57 is 2 wide, so
	// lv starts at 59.
	public String info;

	public S_equip(Table<S_equip> table, short equipId, String equipName, byte careerId, byte quality, byte weaponType,
			byte partType, byte attribType, short attribValue, byte lv, byte maxUpgradeLv, short upEquipId,
			short upUsePropId1, short upUsePropSum1, short upUsePropId2, short upUsePropSum2, short upUsePropId3,
			short upUsePropSum3, int refineUseGold, int refinePropId, int refinePropSum, short exchangeUsePropId1,
			short exchangeUsePropSum1, short exchangeUsePropId2, short exchangeUsePropSum2, int exchangeUseGold,
			int sellGold, short resolveSum, byte resolveSum2, byte suitId, short outputInfoId, String info) {
		super(table, equipId, equipName, careerId, quality, weaponType, partType, attribType, attribValue, lv,
				maxUpgradeLv, upEquipId, upUsePropId1, upUsePropSum1, upUsePropId2, upUsePropSum2, upUsePropId3,
				upUsePropSum3, refineUseGold, refinePropId, refinePropSum, exchangeUsePropId1, exchangeUsePropSum1,
				exchangeUsePropId2, exchangeUsePropSum2, exchangeUseGold, sellGold, resolveSum, resolveSum2, suitId,
				outputInfoId, info);
	}

	protected S_equip() {
	}

	public S_equip(Table<S_equip> table, int pos) {
		super(table, pos);
	}

	// Takes the same Object[] input as the constructor below; the argument order decides which
	// Bean constructor is called.
	public S_equip(Table<S_equip> table, Object[] v) {
		super(table, v);
	}

	public S_equip(Object[] v, Table<S_equip> table) {
		super(v, table);
	}

	public static interface I {
		byte equipId = 0;
		byte equipName = 1;
		byte careerId = 2;
		byte quality = 3;
		byte weaponType = 4;
		byte partType = 5;
		byte attribType = 6;
		byte attribValue = 7;
		byte lv = 8;
		byte maxUpgradeLv = 9;
		/**
		 * Indexes 10 to 16 hold upEquipId and then three upgrade item id/amount pairs, each column
		 * a 2-byte short at offsets 61 to 73.
		 */
		byte upEquipId = 10;
		byte upUsePropId1 = 11;
		byte upUsePropSum1 = 12;
		byte upUsePropId2 = 13;
		byte upUsePropSum2 = 14;
		byte upUsePropId3 = 15;
		byte upUsePropSum3 = 16;
		/**
		 * Indexes 17 to 19 are the 4-byte int refine columns at offsets 75, 79 and 83.
		 */
		byte refineUseGold = 17;
		byte refinePropId = 18;
		byte refinePropSum = 19;
		/**
		 * Indexes 20 to 23 are two exchange item id/amount pairs as shorts, and index 24 is the
		 * 4-byte exchange gold at offset 95.
		 */
		byte exchangeUsePropId1 = 20;
		byte exchangeUsePropSum1 = 21;
		byte exchangeUsePropId2 = 22;
		byte exchangeUsePropSum2 = 23;
		byte exchangeUseGold = 24;
		byte sellGold = 25;
		/**
		 * resolveSum is a 2-byte short at offset 103, while resolveSum2 is a single byte at 105.
		 */
		byte resolveSum = 26;
		byte resolveSum2 = 27;
		byte suitId = 28;
		byte outputInfoId = 29;
		byte info = 30;
	}
}
