/*
 * Reports changes to five numeric U_attribute fields to GoodsCount as prop-type goods. The
 * constructor registers field indices 9 to 13 with OnTable, and onUpdate maps each index to a
 * fixed goods id and reports the bean's field minus the given value.
 */
package game.data.listener;

import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.count.GoodsCount;

import ge.db.OnTable;

public class U_attributeListener extends OnTable<U_attribute>{

	public U_attributeListener(UserData data) {
		// 监听字段：gold, rmb, godhood, soul, passLevleGold
		super(false, false, (byte) 9, (byte) 10, (byte) 11, 
				(byte) 12, (byte) 13);
	}

	@Override
	public void onUpdate(byte index, U_attribute bean, Object value) {
		byte goodsType = GoodsCount.TYPE_PROP; //道具
		switch (index) {
		case 9: //金币
			// Integer division truncates toward zero, so a difference of 250 reports 2 and -150
			// reports -1.
			int sum = (bean.gold - (Integer)value) / 100;
			GoodsCount.goodsCount(goodsType, 10000, sum);
			break;
		case 10: //rmb
			GoodsCount.goodsCount(goodsType, 10001, bean.rmb - (Integer)value);
			break;
		case 11: //godhood
			GoodsCount.goodsCount(goodsType, 10002, bean.godhood - (Integer)value);
			break;
		case 12: //soul
			GoodsCount.goodsCount(goodsType, 10004, bean.soul - (Integer)value);
			break;
		case 13: //passLevleGold
			GoodsCount.goodsCount(goodsType, 1316, bean.passLevleGold - (Integer)value);
			break;
		}
	}
}
