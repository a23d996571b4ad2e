/*
 * Turns inserts, deletes and sum updates of player props into signed per-hour prop counts in
 * GoodsCount, skipping changes that isSave rejects.
 */
package game.data.listener;

import game.application.Bag;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_prop;
import game.data.bean.U_prop;
import game.data.count.GoodsCount;
import game.utils.Protocol;

import ge.db.OnTable;

public class U_propListener extends OnTable<U_prop>{
	public U_propListener(UserData data) {
		// 监听字段：sum
		super(true, true, (byte) 3);
	}
	
	@Override
	public void onInsert(U_prop bean) {
		if(isSave(bean)){
			GoodsCount.goodsCount(GoodsCount.TYPE_PROP, bean.propId, bean.sum);
		}
	}

	@Override
	public void onDelete(U_prop bean) {
		if(isSave(bean)){
			// A deleted row counts as losing its whole quantity.
			GoodsCount.goodsCount(GoodsCount.TYPE_PROP, bean.propId, -bean.sum);
		}
	}

	@Override
	public void onUpdate(byte index, U_prop bean, Object value) {
		if(isSave(bean)){
			switch (index) {
			case 3: //sum
				// value holds the old sum, so the difference is the change: a sum going from 10 to
				// 7 records -3.
				GoodsCount.goodsCount(GoodsCount.TYPE_PROP, bean.propId, bean.sum - (Short)value);
				break;
			}
		}
	}
	
	/**
	 * 判断是否需要保存
	 */
	private boolean isSave(U_prop u_prop){
		// Nothing is counted while MERC_PROTECT is the current method; the gem check below looks
		// up the prop's system row and applies only to the two gem methods.
		if(method(Protocol.MERC_PROTECT)){
			return false;
		}
		
		if(method(Protocol.GEM_INLAY)||method(Protocol.GEM_REMOVE)){
			S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
			if(s_prop.propType>=Bag.MIN_GEM_TYPE && s_prop.propType<=Bag.MAX_GEM_TYPE){ //道具类型 100~103 不记录
				return false;
			}
		}
		return true;
	}
}
