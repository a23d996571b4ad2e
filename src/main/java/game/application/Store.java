/*
 * Handles a shop purchase in stages. First it checks the currency balance, VIP level and fashion
 * ownership, and enforces the per-day purchase limit. Then it charges the user and grants the
 * item, fashion or merc treasure. All the checks run before the limit record is written, and the
 * limit record is written before any charge is made. s_store.type selects the currency, and
 * storeType 3 marks a fashion item.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_fashion;
import game.data.bean.S_store;
import game.data.bean.U_attribute;
import game.data.bean.U_fashion;
import game.data.bean.U_merc_treasure;
import game.data.bean.U_store;
import game.data.count.GoodsCount;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.log.Log;
import ge.net.Application;

public class Store extends Application
{
	/**
	 * 购买商城道具
	 * @param storeId 行Id
	 * @param buySum 购买的数量
	 */
	@RemoteMethod(Protocol.STORE_BUY)
	public Object[] storeBuy(final short storeId, final byte buySum)
	{
		// buySum is a byte, so zero and negative amounts are rejected here.
		if (buySum < 1)
		{
			return Result((byte) 1);
		}
		int curTime = TimeUtils.getCurTimestamp();
		UserData userData = data();
		S_store s_store = SystemData.data.s_store.get(storeId);
		if (s_store == null)
		{
			Log.Error("STORE_BUY error ===========userId=" + userData.UserID + ",storeId=" + storeId);
			return Result((byte) 2);
		}
		// 获取角色属性
		U_attribute u_attribute = userData.u_attribute.get();
		// 判断钱是否足够
		if (s_store.type == 1 && u_attribute.rmb < s_store.price * buySum)
		{
			// The amount needed is price × buySum; for example, price 50 and buySum 3 needs 150.
			// Type 1 checks rmb, type 2 gold, type 3 godhood and type 5 areanHonor.
			return Result((byte) 3);
		}
		if (s_store.type == 2 && u_attribute.gold < s_store.price * buySum)
		{
			return Result((byte) 3);
		}
		// 判断荣耀值是否足够
		if (s_store.type == 3 && u_attribute.godhood < s_store.price * buySum)
		{
			return Result((byte) 5);
		}
		// 判断竞技场荣耀值是否足够 
		if (s_store.type == 5 && u_attribute.areanHonor < s_store.price * buySum)
		{
			return Result((byte) 7);
		}
		// 判断特惠商城vip要求
		if (s_store.type == 6)
		{
			// The VIP level is checked before the rmb balance, so a user who fails both gets code
			// 8.
			if (Vip.getVipLv(userData, true) < s_store.needVipLv)
			{
				return Result((byte) 8);
			}
			if (u_attribute.rmb < s_store.price * buySum)
			{
				return Result((byte) 3);
			}
		}
		// 判断英灵残魂是否足够
		if (s_store.type == 4 && u_attribute.soul < s_store.price)
		{
			// Type 4 compares soul against a single price; its branch later charges price once,
			// creates one treasure and counts one sale.
			return Result((byte) 6);
		}
		// 时装兑换: 判断时装是否存在、是否已经拥有,在记录购买数之前
		S_fashion s_fashion = SystemData.data.s_fashion.get(s_store.propId);
		// s_fashion is looked up for every row, but it is required and checked for ownership only
		// in this case, before any limit count is recorded.
		if (s_store.storeType == 3 && (s_store.type >= 1 && s_store.type <= 3 || s_store.type >= 5 && s_store.type <= 6))
		{
			if (s_fashion == null)
			{
				return Result((byte) 12);
			}
			// 判断是否已经拥有该时装
			U_fashion u_fashion = userData.u_fashion.get(s_fashion.fashionId);
			if (u_fashion != null)
			{
				return Result((byte) 13);
			}
		}
		// 判断是否有最大购买限制
		if (s_store.maxBuySum > 0)
		{
			// Limits are counted per storeId per calendar day. With a max of 5, buying 3 and then
			// 3 on the same day returns 10. On a new day, the count resets to the new buySum.
			U_store u_store = userData.u_store.get(storeId);
			// 第一次购买
			if (u_store == null)
			{
				// 判断购买的数量是否超过限制
				if (buySum > s_store.maxBuySum)
				{
					return Result((byte) 9);
				}
				// 第一次购买,创建购买记录
				new U_store(userData.u_store, 0, userData.UserID, storeId, buySum, curTime);
			}
			else
			{
				// 不是第一次购买
				if (TimeUtils.isSameDate(curTime, u_store.time))
				{
					// 同一天已经购买多次,则判断还需要加上现在的购买数,是否大于限购限制
					if (u_store.sum + buySum > s_store.maxBuySum)
					{
						return Result((byte) 10);
					}
					u_store.sum += buySum;
				}
				else
				{
					// 不是同一天购买,则只需要判断当前的购买数限制
					if (buySum > s_store.maxBuySum)
					{
						return Result((byte) 11);
					}
					u_store.sum = buySum;
				}
				// The timestamp is refreshed on every limited purchase, so the same-day check
				// always uses the most recent buy.
				u_store.time = curTime;
				u_store.update();
			}
		}
		// 判断商店类型
		if (s_store.type >= 1 && s_store.type <= 3 || s_store.type >= 5 && s_store.type <= 6)
		{
			// A fashion purchase charges price once and grants a single fashion, whatever buySum
			// is. Type 5 deducts the cost from areanHonor directly instead of through Bag.
			if (s_store.storeType == 3)
			{
				// 时装兑换
				if (s_store.type == 5)
				{
					// 扣除竞技场荣耀值
					u_attribute.areanHonor -= s_store.price;
					u_attribute.update();
				}
				else
				{
					// Type 2 maps to prop id 10000, type 3 to 10002, and types 1 and 6 to 10001,
					// the same ids used in the item branch below.
					Bag.subValueProp(userData, s_store.type == 2 ? (short) 10000 : s_store.type == 3 ? (short) 10002 : (short) 10001, s_store.price, Bag.MODULE_STORE_BUY_FASHION);
				}
				Bag.addFashion(userData, s_fashion);
				// 统计商城售出
				GoodsCount.storeSell(storeId, 1);

			}
			else
			{
				if (s_store.type == 1)
				{
					// 人民币购买计算金额需要乘以购买数量
					Bag.subValueProp(userData, (short) 10001, s_store.price * buySum, Bag.MODULE_STORE_BUY_PROP);
				}
				else if (s_store.type == 2)
				{
					Bag.subValueProp(userData, (short) 10000, s_store.price * buySum, Bag.MODULE_STORE_BUY_PROP);
				}
				else if (s_store.type == 3)
				{
					Bag.subValueProp(userData, (short) 10002, s_store.price * buySum, Bag.MODULE_NULL);
				}
				else if (s_store.type == 5)
				{
					// 扣除竞技场荣耀值
					u_attribute.areanHonor -= s_store.price * buySum;
					u_attribute.update();
				}
				else if (s_store.type == 6)
				{
					Bag.subValueProp(userData, (short) 10001, s_store.price * buySum, Bag.MODULE_STORE_VIP_BUY_PROP);
				}

				// The grant is the row's sum × buySum of propId; for example, sum 10 and buySum 3
				// gives 30.
				short[] itemId = { s_store.propId };
				int[] itemSum = { s_store.sum * buySum };
				Bag.addProp(userData, itemId, itemSum);
				// 统计商城售出
				GoodsCount.storeSell(storeId, buySum);
			}
		}
		else if (s_store.type == 4)
		{
			// 扣除英灵残魂,每次只兑换一个
			Bag.subValueProp(userData, (short) 10004, s_store.price, Bag.MODULE_NULL);

			// 创建宝物信息
			new U_merc_treasure(userData.u_merc_treasure, 0, userData.UserID, s_store.propId, (byte) 0, (byte) 0);
			// 收集宝物统计
			Achievement.achievementIncrement(userData, Achievement.TREASURE_SUM);
			// 兑换任务
			Mission.exchange(userData, s_store.propId);

			// 统计商城售出
			GoodsCount.storeSell(storeId, 1);
		}
		// 应用成功
		return Result((byte) 0);
	}
}
