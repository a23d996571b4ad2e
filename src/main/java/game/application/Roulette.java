/*
 * Runs a per-user eight-slot prize wheel. The static block loads one prize pool per slot from
 * config. refresh(UserData) fills each slot with a weighted random pick and a shuffled sn. play
 * draws the ungot slot with the lowest arrIndex and charges the cost of step rouletteSum + 1,
 * refilling the wheel after the eighth draw. oneKey pays a discounted total for all remaining
 * slots at once. Drawing needs VIP level above zero and a rouletteRefreshTime dated today, and
 * only the free daily refresh sets that time.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_prop;
import game.data.bean.S_roulette;
import game.data.bean.S_roulette_pool;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_roulette;
import game.utils.Protocol;
import game.utils.TimeUtils;
import game.utils.Utils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 幸运转盘
 */
public class Roulette extends Application {
	/** 转盘的格子数 */
	private final int ROULETTE_GRID_SUM = 8;
	/** 刷新转盘消耗 */
	private final int REFRESH_ROULETTE_USE_RMB = SystemData.data.s_const.get(21).value;
	/** 转盘池数据 */
	private static final ArrayList<Array<S_roulette_pool>> list = new ArrayList<Array<S_roulette_pool>>();

	static {
		// List index i - 1 holds the pool rows whose rouletteId is i, so list.get(slot) in
		// random_S_roulette_pool lines up with slots 0 to 7.
		for (int i = 1; i <= 8; i++) {
			Array<S_roulette_pool> arr = SystemData.data.s_roulette_pool.get(true, "rouletteId=" + i);
			// The ascending sort is required: randomValue is read as a cumulative threshold, and
			// the last entry is taken as the maximum.
			arr.Asc("randomValue");
			list.add(arr);
		}
	}

	/**
	 * 刷新转盘
	 * 
	 * @param type
	 *            1:每日免费刷新 其他:付费刷新
	 */
	@RemoteMethod(Protocol.ROULETTE_REFRESH)
	public Object[] refresh(byte type) {
		UserData myData = data();
		int vipLv = Vip.getVipLv(myData, true);
		if (vipLv <= 0)
			return Result((byte) 1);

		U_data u_data = myData.u_data.get();
		int curTime = TimeUtils.getCurTimestamp();
		if (type == 1) {
			// A free refresh is allowed once per calendar day. The time it stores is also what
			// lets play and oneKey run today.
			if (TimeUtils.isSameDate(curTime, u_data.rouletteRefreshTime))
				return Result((byte) 2);
			u_data.rouletteRefreshTime = curTime;
		} else {
			// A paid refresh does not touch rouletteRefreshTime, so it cannot unlock drawing on a
			// day without a free refresh.
			if (myData.u_attribute.get().rmb < REFRESH_ROULETTE_USE_RMB)
				return Result((byte) 4);
			Bag.subValueProp(myData, (short) 10001, REFRESH_ROULETTE_USE_RMB, Bag.MODULE_ROULETTE_REFRESH);
		}
		// Resetting the count makes the next draw charge the step 1 cost again.
		u_data.rouletteSum = 0;
		u_data.update();

		refresh(myData);

		return Result((byte) 0);
	}

	/**
	 * 转转盘 1:金币转
	 */
	@RemoteMethod(Protocol.ROULETTE_PLAY)
	public Object[] play(byte type) {
		UserData myData = data();
		U_data u_data = myData.u_data.get();
		U_attribute u_attribute = myData.u_attribute.get();
		if (u_data.rouletteSum < 0 && u_data.rouletteSum > 7)
			return Result((byte) 1);

		int vipLv = Vip.getVipLv(myData, true);
		if (vipLv <= 0)
			return Result((byte) 2);

		int curTime = TimeUtils.getCurTimestamp();
		if (!TimeUtils.isSameDate(curTime, u_data.rouletteRefreshTime))
			return Result((byte) 3);

		// The cost row is keyed by step number 1 to 8, so each draw in a round can cost a
		// different amount.
		S_roulette s_roulette = SystemData.data.s_roulette.get(u_data.rouletteSum + 1);
		if (type == 1) {
			// Type 1 pays with prop 1311 in the amount useVipGold. subProp returning false means
			// the draw stops before anything is granted.
			if (!Bag.subProp(myData, (short) 1311, s_roulette.useVipGold))
				return Result((byte) 4);
		} else if (type == 2) {
			if (u_attribute.rmb < s_roulette.useRmb)
				return Result((byte) 5);
			Bag.subValueProp(myData, (short) 10001, s_roulette.useRmb, Bag.MODULE_ROULETTE_PLAY);
		} else
			return Result((byte) 6);

		// The prize is the ungot slot with the smallest arrIndex, so draw order is fixed. All
		// randomness comes from refresh.
		Array<U_roulette> arr_u_roulette = myData.u_roulette.get(true, "isGet=0");
		arr_u_roulette.Asc("arrIndex");
		U_roulette u_roulette = arr_u_roulette.get(0);

		S_roulette_pool s_roulette_pool = SystemData.data.s_roulette_pool.get(u_roulette.poolIncrementId);
		short[] id = { s_roulette_pool.propId };
		int[] sum = { s_roulette_pool.sum };
		Bag.addProp(myData, id, sum);

		u_roulette.isGet = 1;
		u_roulette.update();

		// On the eighth draw (rouletteSum 7), the wheel is refilled and the count returns to 0.
		// Otherwise it advances by one.
		if (u_data.rouletteSum + 1 == ROULETTE_GRID_SUM) {
			refresh(myData);
			u_data.rouletteSum = 0;
		} else
			u_data.rouletteSum++;

		u_data.update();

		Welfare.addLiveness(myData, Welfare.LIVENESS_VIP_ROULETTE, (byte) 1);

		// 系统公告
		sendSysAnnouncement(u_attribute.nickname, s_roulette_pool.propId);

		// 节日活动25 累积抽奖
		Activity2.activity25(myData, 1);

		return Result((byte) 0);
	}

	/**
	 * 一键抽奖
	 */
	@RemoteMethod(Protocol.ROULETTE_ONE_KEY)
	public Object[] oneKey() {
		UserData myData = data();
		U_data u_data = myData.u_data.get();
		U_attribute u_attribute = myData.u_attribute.get();
		if (u_data.rouletteSum < 0 && u_data.rouletteSum > 7)
			return Result((byte) 1);

		int vipLv = Vip.getVipLv(myData, true);
		if (vipLv <= 0)
			return Result((byte) 2);

		int curTime = TimeUtils.getCurTimestamp();
		if (!TimeUtils.isSameDate(curTime, u_data.rouletteRefreshTime))
			return Result((byte) 3);

		// Counts the draws left. For example, rouletteSum 3 gives 8 - 3 = 5.
		byte playCount = (byte) (ROULETTE_GRID_SUM - u_data.rouletteSum);
		int useRmb = 0;
		// Adds up useRmb for steps rouletteSum + 1 through 8, the same per-step costs play would
		// charge.
		for (int i = u_data.rouletteSum; i < ROULETTE_GRID_SUM; i++) {
			S_roulette s_roulette = SystemData.data.s_roulette.get(i + 1);
			useRmb += s_roulette.useRmb;
		}
		// The compound assignment casts back to int, so the discount truncates. For example, 155 *
		// 0.9 = 139.5 becomes 139.
		useRmb *= 0.9; // 折扣后
		if (u_attribute.rmb < useRmb)
			return Result((byte) 4);

		HashMap<Short, Integer> map_prop = new HashMap<Short, Integer>();

		// Prizes with the same propId are merged into one summed amount before the single addGoods
		// call.
		Array<U_roulette> arr_u_roulette = myData.u_roulette.get(true, "isGet=0");
		for (U_roulette u_roulette : arr_u_roulette) {
			S_roulette_pool s_roulette_pool = SystemData.data.s_roulette_pool.get(u_roulette.poolIncrementId);
			if (map_prop.containsKey(s_roulette_pool.propId))
				map_prop.put(s_roulette_pool.propId, map_prop.get(s_roulette_pool.propId) + s_roulette_pool.sum);
			else
				map_prop.put(s_roulette_pool.propId, s_roulette_pool.sum);

			// 系统公告
			sendSysAnnouncement(u_attribute.nickname, s_roulette_pool.propId);
		}

		// The charge happens after the loop, so announcements for rare prizes are already sent by
		// this point.
		Bag.subValueProp(myData, (short) 10001, useRmb, Bag.MODULE_ROULETTE_ONE_KEY);
		Bag.addGoods(myData, map_prop, null, null, null);
		refresh(myData);
		u_data.rouletteSum = 0;
		u_data.update();

		Welfare.addLiveness(myData, Welfare.LIVENESS_VIP_ROULETTE, playCount);

		// 节日活动25 累积抽奖
		Activity2.activity25(myData, playCount);

		return Result((byte) 0);
	}

	/**
	 * 发布系统公告
	 */
	private void sendSysAnnouncement(String nickname, short propId) {
		// Only these two prop ids trigger a broadcast. The item name comes from the S_prop config.
		if (propId == 2512 || propId == 5036) { // 高级法宝合成石、宝甲
			S_prop s_prop = SystemData.data.s_prop.get(propId);
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 10, (short) 2, nickname, s_prop.name);
		}
	}

	/** 刷新 */
	private void refresh(UserData userData) {
		// sn[i] becomes slot i's sn, giving every slot of the wheel a distinct value from one
		// call.
		int[] sn = Utils.randomNoRepeat(ROULETTE_GRID_SUM, ROULETTE_GRID_SUM);// 随机1~8
		for (int i = 0; i < ROULETTE_GRID_SUM; i++) {
			// Existing rows found by slot index are overwritten and marked ungot. Otherwise a new
			// row is created with the same pick, sn and index i.
			U_roulette u_roulette = userData.u_roulette.get(i);
			if (u_roulette != null) {
				u_roulette.poolIncrementId = random_S_roulette_pool(i).id;
				u_roulette.sn = (byte) sn[i];
				u_roulette.isGet = 0;
				u_roulette.update();
			} else
				new U_roulette(userData.u_roulette, 0, UserID(), random_S_roulette_pool(i).id, (byte) sn[i], (byte) i,
						(byte) 0);
		}
	}

	/**
	 * 随机转盘池
	 */
	private S_roulette_pool random_S_roulette_pool(int index) {
		Array<S_roulette_pool> arr = list.get(index);
		// Picks rand from 1 to the largest threshold. With thresholds 30, 70 and 100, rand is 1 to
		// 100, and rand 45 picks the second row.
		int rand = (int) (Math.random() * arr.get(arr.size() - 1).randomValue) + 1;

		S_roulette_pool s_dial_pool = null;
		for (S_roulette_pool bean : arr) {
			if (rand <= bean.randomValue) {
				s_dial_pool = bean;
				break;
			}
		}
		return s_dial_pool;
	}
}
