/*
 * Runs the miracle draw, a weighted lottery paid for with a prop or with rmb. When the class
 * loads, a static block splits the s_miracle config into two pools. Rows of the prop type form the
 * prop pool; every other row goes to the rmb pool, and rmb rows with flag 1 also form a
 * guaranteed-orange subset. Each pool is sorted by its cumulative randomValue, and the last value
 * becomes that pool's roll ceiling. The public discovery call clears t_miracle, settles free-draw
 * timers, cost and the guarantee counter, and then calls the private discovery once or ten times.
 * Each of those calls grants one reward and adds a T_miracle row, so t_miracle holds the results
 * of the latest request only.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_equip;
import game.data.bean.S_miracle;
import game.data.bean.T_miracle;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;
import ge.utils.Util;

import java.util.Iterator;

public class Miracle extends Application{
	/** 抽奖方式：道具 */
	public static byte DISCOVERY_TYPE_PROP = 0x01;
	/** 抽奖方式：元宝 */
	public static byte DISCOVERY_TYPE_RMB = 0x02;
	/** 道具抽奖组 */
	private static Array<S_miracle> prop_s_miracle = new Array<S_miracle>();
	/** 元宝抽奖组 */
	private static Array<S_miracle> rmb_s_miracle = new Array<S_miracle>();
	/** 元宝必出橙色装备抽奖 */
	private static Array<S_miracle> orange_s_miracle = new Array<S_miracle>();
	/** 道具抽奖随机上限值 */
	private static int prop_maxRandomValue;
	/** 元宝抽奖随机上限值 */
	private static int rmb_maxRandomValue;
	
	static{
		// Rows are split by type alone, so any type other than DISCOVERY_TYPE_PROP counts as the
		// rmb kind.
		Iterator<S_miracle> iterator = SystemData.data.s_miracle.it();
		while (iterator.hasNext()) {
			S_miracle s_miracle = iterator.next();
			if (s_miracle.type == DISCOVERY_TYPE_PROP) {
				//一般抽奖
				prop_s_miracle.add(s_miracle);				
			} else {
				rmb_s_miracle.add(s_miracle);
				if (s_miracle.flag == 1) {
					//橙色装备抽奖
					orange_s_miracle.add(s_miracle);
				}
			}
		}
		
		//道具抽奖
		prop_s_miracle.Asc("randomValue");
		// randomValue is a running total, so after the ascending sort the last entry holds the
		// largest one, and that is the roll ceiling.
		prop_maxRandomValue = prop_s_miracle.get(prop_s_miracle.size() - 1).randomValue;
		
		//元宝抽奖
		rmb_s_miracle.Asc("randomValue");
		rmb_maxRandomValue = rmb_s_miracle.get(rmb_s_miracle.size() - 1).randomValue;
	}
	
	/**
	 * 奇迹发现
	 * @param type 1：道具方式， 其他：元宝方式
	 * @param sum 1：1次，其他：10次
	 * @return
	 */
	@RemoteMethod(Protocol.MIRACLE_DISCOVERY)
	public Object[] discovery(byte type, byte sum) {
		int curTime = TimeUtils.getCurTimestamp();
		
		UserData userData = data();
		// Cleared before any check. A rejected request therefore also leaves t_miracle empty.
		userData.t_miracle.del();
		U_data u_data = userData.u_data.get();
		U_attribute u_attribute = userData.u_attribute.get();
		
		short countType = 0;
		
		if (sum == 0x01) {
			//单次
			if (type == DISCOVERY_TYPE_PROP) {
				//道具方式
				countType = Activity2.COUNT_TYPE_DISCOVERY_ONE_PROP;
				
				boolean isFirst = false;
				//第一次抽
				if (u_data.miraclePropTime == 0) {
					isFirst = true;
				} 
				// The interval is in hours, converted to seconds: 24 hours gives 86400. Inside the
				// window the draw costs props (status 1 if short). Once the window has passed, the
				// draw is free and the timer restarts from now.
				if (u_data.miraclePropTime + Define.MIRACLE_PROP_FREE_INTERVAL_TIME * 60 * 60 > curTime) {
					//消耗使用道具
					if (!Bag.subProp(userData, (short) 1302, Define.MIRACLE_ONE_USE_PROP_SUM)) {
						return Result((byte) 1);
					}
				} else {
					//超过间隔时间免费抽奖
					u_data.miraclePropTime = curTime;
				}
				
				discovery(userData, type, false, isFirst);
			} else {
				//元宝方式
				countType = Activity2.COUNT_TYPE_DISCOVERY_ONE_RMB;
				
				// The rmb single draw follows the same free-window rule, with its own timer and
				// status 2 when the player can't pay.
				if (u_data.miracleRmbTime + Define.MIRACLE_RMB_FREE_INTERVAL_TIME * 60 * 60 > curTime) {
					//消耗元宝
					if (u_attribute.rmb < Define.MIRACLE_ONE_USE_RMB) {
						return Result((byte) 2);
					}
					Bag.subValueProp(userData, (short) 10001, Define.MIRACLE_ONE_USE_RMB, Bag.MODULE_MIRACLE_DISCOVERY1);
				} else {
					//超过间隔时间免费抽奖
					u_data.miracleRmbTime = curTime;						
				}
				
				boolean flag = false;
				// The counter counts rmb single draws up to MIRACLE_RMB_MUST_ORANGE_EQUIP and then
				// wraps. With a limit of 10, draws 1 to 9 store 1 to 9. The tenth stores 10 and
				// draws from the orange subset. The next sees 11 > 10 and starts again at 1.
				if ((u_data.miracleRmbSum + 1) == Define.MIRACLE_RMB_MUST_ORANGE_EQUIP) {
					u_data.miracleRmbSum = (byte) Define.MIRACLE_RMB_MUST_ORANGE_EQUIP;
					flag = true;
				} else {
					u_data.miracleRmbSum = (u_data.miracleRmbSum + 1 > Define.MIRACLE_RMB_MUST_ORANGE_EQUIP) ? 0x01 : (byte)(u_data.miracleRmbSum + 1);
				}
				
				discovery(userData, type, flag, false);
			}
		} else {
			//十次
			if (type == DISCOVERY_TYPE_PROP) {
				//道具方式
				countType = Activity2.COUNT_TYPE_DISCOVERY_TEN_PROP;
				
				// Ten-draw requests have no free window and no first-draw reward.
				if (!Bag.subProp(userData, (short) 1302, Define.MIRACLE_TEN_USE_PROP_SUM)) {
					return Result((byte) 3);
				}
				
				for(int i = 0; i < 10; i ++){
					discovery(userData, type,false, false);
				}	
			} else {
				//元宝方式
				countType = Activity2.COUNT_TYPE_DISCOVERY_TEN_RMB;
				
				if (u_attribute.rmb < Define.MIRACLE_TEN_USE_RMB) {
					return Result((byte) 4);
				}
				Bag.subValueProp(userData, (short) 10001, Define.MIRACLE_TEN_USE_RMB, Bag.MODULE_MIRACLE_DISCOVERY2);
				
				for(int i = 0; i < 10; i ++){
					// Only the tenth of the ten rmb draws is forced orange, and the single-draw
					// counter is left untouched.
					discovery(userData, type, (i == 9), false);
				}	
			}
		}

		
		// Saved once at the end, and only on success, because the timers and the counter above are
		// changed in memory.
		u_data.update();
		Activity2.activity24(userData, countType);
		return Result((byte) 0);
	}

	/**
	 * 发现随机奖励
	 * @param userData
	 * @param type
	 * @param flag 是否是必出装备
	 * @param isFirst 是否是第一次抽
	 */
	private void discovery(UserData userData, byte type, boolean flag, boolean isFirst) {
		S_miracle s_miracle = null;
		
		if (type == DISCOVERY_TYPE_PROP) {
			//道具方式
			if (!isFirst) {
				// Draws a number from 1 up to the pool ceiling. Scanning in ascending order picks
				// the first row whose running total is at least that number, so each row's chance
				// is the gap to the row before it. With totals 10, 30 and 100, a roll of 25 picks
				// the second row, a 20% chance.
				int rand = Util.random(1, prop_maxRandomValue);
				for	(S_miracle bean : prop_s_miracle) {
					if (rand <= bean.randomValue) {
						s_miracle = bean;
						break;
					} 
				}
			} else {
				//第一次抽固定奖励
				s_miracle = SystemData.data.s_miracle.get(43);
			}
		} else {			
			if (!flag) {
				//随机
				int rand = Util.random(1, rmb_maxRandomValue);
				
				for	(S_miracle bean : rmb_s_miracle) {
					if (rand <= bean.randomValue) {
						s_miracle = bean;
						break;
					} 
				}
			} else {
				//必出橙色装备
				int rand = Util.random(orange_s_miracle.size() - 1);
				s_miracle = orange_s_miracle.get(rand);
			}
		}
		
		//装备
		if (s_miracle.rewardType == 1) {
			Bag.addEquip(userData, s_miracle.rewardId);
			S_equip s_equip = SystemData.data.s_equip.get(s_miracle.rewardId);
			
			if (s_equip.quality == 4) {
				U_attribute u_attribute = userData.u_attribute.get();
				Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 1, (short) 2, u_attribute.nickname, s_equip.equipName);
			}
		} else {
			//道具
			Bag.addProp(userData, new short[]{s_miracle.rewardId}, new int[]{s_miracle.sum});
		}
		
		// Records this reward so the client can be shown the results of the whole request.
		new T_miracle(userData.t_miracle, 0, s_miracle.rewardType, s_miracle.rewardId, s_miracle.sum);
	}
}
