/*
 * Runs timed convoys that players pick, start and that others may intercept, mailing gold rewards
 * when each convoy ends. Active convoys live in the shared persisted table u_convoy, keyed by user
 * id. Remote calls adjust per-user daily counters in U_data and add or change rows there, while
 * ConvoyTick ends the row with the earliest endTime and then schedules the next one. A player must
 * set u_data.convoyId through refresh or buy before startConvoy. startRob counts an interception
 * attempt and endRob settles its outcome, feeding a global gold ranking whose reward rankPrize
 * pays out.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity;
import game.data.bean.S_convoy;
import game.data.bean.S_convoy_rank;
import game.data.bean.S_vip;
import game.data.bean.U_attribute;
import game.data.bean.U_convoy;
import game.data.bean.U_convoy_log;
import game.data.bean.U_data;
import game.data.bean.U_rank_convoy;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.db.Table;
import ge.net.Application;
import ge.pthread.Tick;
import ge.utils.Util;

import java.util.Iterator;

/**
 * 商队
 */
public class Convoy extends Application {
	private static Array<S_convoy>				arr_s_convoy;
	private static Table<U_convoy>				u_convoy				= new Table<U_convoy>(null, null, U_convoy.class, "true");
	private static ConvoyTick					tick					= new ConvoyTick();
	/** 随机出的最大数值 */
	private static int							maxRandomValue;
	static {
		arr_s_convoy = SystemData.data.s_convoy.get(true);
		// Sorted ascending by convoyId; refresh scans entries in this order and buy reads entry
		// convoyId - 1 from it.
		arr_s_convoy.Asc("convoyId");

		// The last entry's randomValue is the upper bound of the roll in refresh, so randomValue
		// works as a threshold that rises with convoyId.
		maxRandomValue = arr_s_convoy.get(arr_s_convoy.size() - 1).randomValue;

		u_convoy.load();
		// Every convoy persisted in the table is ended, with its reward mailed, as soon as the
		// class loads, whatever its endTime.
		Iterator<U_convoy> it = u_convoy.it();
		while (it.hasNext()) {
			convoyEnd(it.next().userId);
		}
	}

	/** 商队结束Tick */
	static class ConvoyTick extends Tick {
		/**
		 * The row whose end is currently scheduled; null when no timer is pending.
		 */
		private U_convoy bean = null;

		/**
		 * Does nothing while a timer is pending, so a convoy started later is picked up only after
		 * the current one ends. Every convoy gets the same duration in startConvoy, so a newer row
		 * never ends before the scheduled one. The delay is the seconds left times 1000 ms.
		 */
		public synchronized void init() {
			if (bean == null && u_convoy.size() > 0) {
				Array<U_convoy> arr_ct = u_convoy.get(true);
				arr_ct.Asc("endTime");
				bean = arr_ct.get(0);
				start((bean.endTime - TimeUtils.getCurTimestamp()) * 1000, 1);
			}
		}

		@Override
		public void run() {
			if (bean != null) {
				convoyEnd(bean.userId);
			}
			// Clearing bean before init lets init schedule the next-earliest row.
			bean = null;
			init();
		}
	}

	@RemoteMethod(Protocol.CONVOY_INTO)
	public Object[] into() {
		// Registers this session as a listener on u_convoy; exit and clear remove it.
		u_convoy.addListener(this);
		return Result((byte) 0);
	}

	@RemoteMethod(Protocol.CONVOY_EXIT)
	public void exit() {
		u_convoy.removeListener(this);
	}

	/**
	 * 刷新商队
	 */
	@RemoteMethod(Protocol.CONVOY_REFRESH)
	public Object[] refresh() {
		UserData myData = data();
		U_data u_data = myData.u_data.get();
		U_attribute u_attribute = myData.u_attribute.get();
		int convoyId = 0;

		// A non-zero convoyId means the player already holds a pick, so this is a re-roll counted
		// against today's free refreshes; the first pick costs nothing and is limited to id 1 or
		// 2.
		if (u_data.convoyId != 0) {
			int curTime = TimeUtils.getCurTimestamp();
			if (TimeUtils.isSameDate(u_data.convoyRefreshTime, curTime)) {
				// Once today's count reaches CONVOY_REFRESH_SUM, each further refresh costs
				// CONVOY_REFRESH_RMB of item 10001 and leaves the counter unchanged.
				if (u_data.convoyRefreshSum >= Define.CONVOY_REFRESH_SUM) {
					if (u_attribute.rmb < Define.CONVOY_REFRESH_RMB) {
						return Result((byte) 1);
					}
					// 免费次数用完后扣元宝刷新
					Bag.subValueProp(myData, (short) 10001, Define.CONVOY_REFRESH_RMB, Bag.MODULE_CONVOY_REFRESH);
				} else {
					u_data.convoyRefreshSum++;
				}
			} else {
				// The first refresh on a new day starts the count at 1.
				u_data.convoyRefreshSum = 1;
			}

			// Weighted pick: the first entry whose threshold is at least the roll wins. For
			// example, with thresholds 50, 80 and 100, a roll of 63 gives the second entry.
			int rand = Util.random(1, maxRandomValue);
			for (S_convoy s_convoy : arr_s_convoy) {
				if (rand <= s_convoy.randomValue) {
					convoyId = s_convoy.convoyId;
					break;
				}
			}

			u_data.convoyRefreshTime = curTime;
		} else {
			convoyId = Util.random(1, 2);
		}

		u_data.convoyId = (byte) convoyId;
		u_data.update();
		// The client receives a zero-based index, so convoyId 1 is sent as 0.
		return Result((byte) 0, convoyId - 1);
	}

	/**
	 * 开始商队
	 */
	@RemoteMethod(Protocol.ESCORT)
	public Object[] startConvoy() {
		UserData myData = data();
		U_data u_data = myData.u_data.get();
		byte tempConvoyId = u_data.convoyId;
		// 未刷新商队或商队进行中
		if (tempConvoyId == 0 || u_convoy.get(myData.UserID) != null) {
			return Result((byte) 2);
		}

		int curTime = TimeUtils.getCurTimestamp();
		if (TimeUtils.isSameDate(u_data.convoyTime, curTime)) {
			// Result 1 once today's starts reach CONVOY_SUM; a start on a new day resets the count
			// to 1.
			if (u_data.convoySum == Define.CONVOY_SUM) {
				return Result((byte) 1);
			}
			u_data.convoySum++;
		} else {
			// 清除商队拦截记录
			myData.u_convoy_log.del();
			u_data.convoySum = 1;
			// 今天还没劫镖时才清(今天的劫镖记录要保留)
			if (!TimeUtils.isSameDate(u_data.robTime, curTime)) {
				// 劫镖次数
				u_data.robSum = 0;
				// 获得劫镖铜钱
				u_data.robGold = 0;
			}
		}
		// Clearing convoyId forces a new refresh or buy before the next convoy. convoyRobSum and
		// convoyRobSuccessSum count attempts and successes against this convoy and drive the limit
		// in startRob and the deduction in convoyEnd.
		u_data.convoyId = 0;
		u_data.convoyRobSum = 0;
		u_data.convoyRobSuccessSum = 0;
		u_data.convoyTime = curTime;
		u_data.update();

		U_attribute ua = myData.u_attribute.get();

		// CONVOY_TIME is in minutes; endTime is stored in seconds.
		int convoyTime = Define.CONVOY_TIME * 60;
		new U_convoy(u_convoy, myData.UserID, ua.nickname, ua.lv, ua.careerId, ua.totalBattleValue, tempConvoyId, (byte) 0, (byte) 0, curTime + convoyTime).save();
		// Schedules the end only if no timer is pending; see ConvoyTick.init.
		tick.init();
		Activity2.activity11(myData, Activity2.ACTIVITY11_CONVOY, tempConvoyId);
		Welfare.addLiveness(myData, Welfare.LIVENESS_CONVOY, (byte) 1);
		OpenService.targetType1(myData, OpenService.TARGET_ACTIVITY, 2, 0);
		Achievement.achievementIncrement(myData, Achievement.ACTIVITY_CONVOY_SUM);
		if (5 == tempConvoyId) {
			Achievement.achievementIncrement(myData, Achievement.REFRESH_REWARD_QUALITY);
		}
		return Result((byte) 0);
	}

	/**
	 * vip商队
	 */
	@RemoteMethod(Protocol.CONVOY_BUY)
	public Object[] buy(int convoyId) {
		UserData myData = data();
		U_data u_data = myData.u_data.get();
		// The VIP level's convoyId is the quality on sale. Its price comes from arr_s_convoy at
		// position convoyId - 1. Result 1 means the level offers none, 2 means it is not for sale
		// and 3 means the balance is too low.
		S_vip s_vip = SystemData.data.s_vip.get(Vip.getVipLv(myData, true));
		if (s_vip.convoyId <= 0) {
			return Result((byte) 1);
		}
		S_convoy s_convoy = arr_s_convoy.get(s_vip.convoyId - 1);
		if (s_convoy.useRmb <= 0) {
			return Result((byte) 2);
		}

		U_attribute u_attribute = myData.u_attribute.get();
		if (u_attribute.rmb < s_convoy.useRmb) {
			return Result((byte) 3);
		}

		// 扣元宝
		Bag.subValueProp(myData, (short) 10001, s_convoy.useRmb, Bag.MODULE_CONVOY_BUY);

		// Sets the pick directly without a refresh; startConvoy then uses it.
		u_data.convoyId = s_vip.convoyId;
		u_data.update();
		return Result((byte) 0);
	}

	/**
	 * 随意拦截购买
	 */
	@RemoteMethod(Protocol.INTERCEPT_BUY)
	public Object[] buyExtraRobSum() {
		UserData myData = data();
		U_attribute u_attribute = myData.u_attribute.get();
		// Each purchase costs FREE_RMB_INTERCEPT_SUM and adds one to today's extra interception
		// allowance, up to RMB_INTERCEPT_SUM per day; the first purchase on a new day sets the
		// count to 1.
		if (u_attribute.rmb < Define.FREE_RMB_INTERCEPT_SUM) {
			return Result((byte) 1);
		}

		U_data u_data = myData.u_data.get();
		int curTime = TimeUtils.getCurTimestamp();
		if (TimeUtils.isSameDate(u_data.robExtraTime, curTime)) {
			if (u_data.robExtraSum >= Define.RMB_INTERCEPT_SUM) {
				return Result((byte) 2);
			}
			u_data.robExtraSum++;
		} else {
			u_data.robExtraSum = 1;
		}
		u_data.robExtraTime = curTime;
		u_data.update();

		Bag.subValueProp(myData, (short) 10001, Define.FREE_RMB_INTERCEPT_SUM, Bag.MODULE_ROB_BUY);
		return Result((byte) 0);
	}

	/**
	 * 开始随意拦截或劫镖
	 */
	@RemoteMethod(Protocol.CONVOY_INTERCEPT_START)
	public Object[] startRob(int otherId) {
		int curTime = TimeUtils.getCurTimestamp();
		UserData myData = data();
		U_convoy other_convoy = u_convoy.get(otherId);
		// Result 1 when the target has no active convoy or is the caller.
		if (other_convoy == null || otherId == myData.UserID) {
			return Result((byte) 1);
		}
		// Compares the seconds left against Define.CONVOY_TIME; a convoy with that many seconds or
		// fewer remaining cannot be intercepted.
		if (other_convoy.endTime - curTime <= Define.CONVOY_TIME) {
			return Result((byte) 1);
		}

		U_data u_data = myData.u_data.get();
		int robSum = 0;
		// Today's limit is INTERCEPT_SUM plus any extras bought today. For example, with a base of
		// 3 and 2 extras, the sixth attempt returns 2.
		if (TimeUtils.isSameDate(curTime, u_data.robTime)) {
			int robExtraSum = 0;
			if (TimeUtils.isSameDate(curTime, u_data.robExtraTime)) {
				robExtraSum = u_data.robExtraSum;
			}
			if (u_data.robSum >= Define.INTERCEPT_SUM + robExtraSum) {
				return Result((byte) 2);
			}
			robSum = u_data.robSum + 1;
		} else {
			robSum = 1;
			// 新的一天, 劫镖铜钱重新累计
			u_data.robGold = 0;
		}

		// For an offline target, its tables are loaded here and then saved and cleared again
		// below.
		UserData otherData = UserData.Get(otherId);
		if (otherData.isEmpty()) {
			otherData.u_data.load();
			otherData.u_achievement.load();
			otherData.u_attribute.load();
		}
		U_data other_u_data = otherData.u_data.get();
		// convoyRobSum is reset at startConvoy, so INTERCEPTED_SUM caps attempts per convoy.
		if (other_u_data.convoyRobSum >= Define.INTERCEPTED_SUM) {
			return Result((byte) 3);
		}
		// Only the attempt is counted here; gold moves in endRob. isRob stays 1 until exitRob
		// resets it.
		other_convoy.robSum++;
		other_convoy.isRob = (byte) 1;
		other_convoy.save();

		u_data.robSum = (byte) robSum;
		u_data.robTime = curTime;
		u_data.update();
		other_u_data.convoyRobSum++;
		other_u_data.update();
		Achievement.achievementIncrement(myData, Achievement.ROB_SUM);
		Achievement.achievementIncrement(otherData, Achievement.ROBBED_SUM);

		if (otherData.isEmpty()) {
			otherData.u_data.save();
			otherData.u_data.clear();
			otherData.u_achievement.save();
			otherData.u_achievement.clear();
			otherData.u_attribute.save();
			otherData.u_attribute.clear();
		}
		Activity2.activity11(myData, Activity2.ACTIVITY11_ROB, u_data.robSum);
		return Result((byte) 0);
	}

	/**
	 * 结束拦截
	 * 
	 * @param userData 拦截者数据
	 * @param otherUserId 被拦截者ID
	 * @param isWin 是否成功
	 * @return 劫得铜钱
	 */
	public static int endRob(UserData userData, int otherUserId, boolean isWin) {
		int robGold = 0;
		U_attribute u_attribute = userData.u_attribute.get();

		UserData otherData = UserData.Get(otherUserId);
		if (otherData.isEmpty()) {
			otherData.u_data.load();
			otherData.u_attribute.load();
			otherData.u_convoy_log.load();
		}
		U_data other_u_data = otherData.u_data.get();
		U_attribute other_u_attrib = otherData.u_attribute.get();
		// 商队已结束则劫不到铜钱
		if (isWin && u_convoy.get(otherUserId) != null) {
			other_u_data.convoyRobSuccessSum++;
			other_u_data.update();
			U_convoy other_convoy = u_convoy.get(otherUserId);
			S_convoy s_convoy = SystemData.data.s_convoy.get(other_convoy.quality);
			int reward_gold = convoyRewardGold(other_convoy.lv, s_convoy);
			// The robber takes 10% of the convoy's full reward, and the success counter raised
			// above makes convoyEnd deduct the same share from the owner.
			robGold = convoyRobGold(reward_gold, 1);
			Bag.addValueProp(userData, (short) 10000, robGold);

			U_data u_data = userData.u_data.get();
			// robGold holds today's total, reset on a new day by startRob or startConvoy, and the
			// ranking stores it.
			u_data.robGold += robGold;
			u_data.update();

			updateConvoyRank(u_attribute.userId, u_attribute.nickname, u_data.robGold);
		}
		int curTime = TimeUtils.getCurTimestamp();
		// Logs the fight for both sides: type 1 for the attacker and 2 for the defender. The
		// result is 1 for the side that won and 2 for the loser, and the amount is 0 on a loss.
		new U_convoy_log(userData.u_convoy_log, 0, userData.UserID, otherUserId, other_u_attrib.nickname, (byte) 1, (byte) (isWin ? 1 : 2), robGold, curTime);
		U_convoy_log other_u_cony_log = new U_convoy_log(otherData.u_convoy_log, 0, otherUserId, userData.UserID, u_attribute.nickname, (byte) 2, (byte) (isWin ? 2 : 1), robGold, curTime);

		if (otherData.isEmpty()) {
			other_u_data.save();
			other_u_data.clear();
			other_u_attrib.clear();
			other_u_cony_log.save();
			other_u_cony_log.clear();
		}
		return robGold;
	}

	/**
	 * 退出拦截
	 */
	public static void exitRob(int userId, int otherUserId) {
		// Resets the interception flag; does nothing if the convoy has already ended.
		U_convoy other_convoy = u_convoy.get(otherUserId);
		if (other_convoy == null) {
			return;
		}
		other_convoy.isRob = (byte) 0;
		other_convoy.save();
	}

	/**
	 * 更新商队排行榜数据
	 * 
	 * @param userId 用户id
	 * @param nickname 昵称
	 * @param robGold 拦截铜钱
	 */
	private static void updateConvoyRank(int userId, String nickname, int robGold) {
		int curTime = TimeUtils.getCurTimestamp();
		// 更新现有排行数据
		U_rank_convoy u_rank_convoy = GlobalData.u_rank_convoy.get(userId);
		// An existing entry is overwritten with the daily total, not added to, and its claimed
		// flag is reset when the entry dates from an earlier day.
		if (u_rank_convoy != null) {
			if (!TimeUtils.isSameDate(u_rank_convoy.time, curTime)) {
				u_rank_convoy.isGetReward = 0;
			}
			u_rank_convoy.gold = robGold;
			u_rank_convoy.time = curTime;
			u_rank_convoy.update();
		} else if (GlobalData.u_rank_convoy.size() >= Define.CONVOY_RANK_RECORDS) {
			// 替换排行倒数第一的记录
			Array<U_rank_convoy> arr_u_rank_convoy = GlobalData.u_rank_convoy.get(true);
			// With the table full, the lowest-gold entry is reused for this user only if the new
			// total is strictly greater, so ties keep the old holder.
			arr_u_rank_convoy.Asc("gold");
			U_rank_convoy bean = arr_u_rank_convoy.get(0);
			if (robGold > bean.gold) {
				bean.userId = userId;
				bean.nickname = nickname;
				bean.gold = robGold;
				bean.isGetReward = 0;
				bean.time = curTime;
				bean.update();
			}
		} else {
			// 新增一条排行记录
			new U_rank_convoy(GlobalData.u_rank_convoy, userId, nickname, robGold, (byte) 0, curTime);
		}
	}

	/**
	 * 领取商会排行榜奖励
	 */
	@RemoteMethod(Protocol.CONVOY_RANK_PRIZE)
	public Object[] rankPrize() {
		UserData myData = data();
		int curTime = TimeUtils.getCurTimestamp();
		Array<U_rank_convoy> arr_u_rank_convoy = GlobalData.u_rank_convoy.get(true);
		// Ranked by gold descending, so position i maps to s_convoy_rank id i + 1; the top entry
		// takes rank 1's rewardGold.
		arr_u_rank_convoy.Desc("gold");
		for (int i = 0; i < arr_u_rank_convoy.size(); i++) {
			U_rank_convoy u_rank_convoy = arr_u_rank_convoy.get(i);
			if (u_rank_convoy.userId != myData.UserID) {
				continue;
			}
			if (u_rank_convoy.isGetReward == 1) {
				return Result((byte) 1);
			}
			// Only entries updated today can claim.
			if (!TimeUtils.isSameDate(u_rank_convoy.time, curTime)) {
				return Result((byte) 2);
			}

			S_activity s_activity = SystemData.data.s_activity.get(2);
			// 判断活动时间
			if (curTime <= TimeUtils.getCurDateTimestamp() + s_activity.endTime * 60) {
				return Result((byte) 3);
			}

			u_rank_convoy.isGetReward = 1;
			u_rank_convoy.update();

			S_convoy_rank s_convoy_rank = SystemData.data.s_convoy_rank.get(i + 1);
			Bag.addValueProp(myData, (short) 10000, s_convoy_rank.rewardGold);
			break;
		}
		// A user absent from the ranking also gets result 0, with no reward.
		return Result((byte) 0);
	}

	/**
	 * 获取商会排行数据
	 */
	@RemoteMethod(Protocol.CONVOY_RANK_GET)
	public Object[] getConvoyRank() {
		GlobalData.u_rank_convoy.Get(this);
		return Result((byte) 0);
	}

	@Override
	protected void clear() {
		// Removes the table listener, as exit does.
		exit();
	}

	/**
	 * 结束商队，发送奖励
	 */
	private static void convoyEnd(int userId) {
		// For an offline owner, u_data is loaded only to read convoyRobSuccessSum and is cleared
		// again right after.
		UserData userData = UserData.Get(userId);
		if (userData.isEmpty()) {
			userData.u_data.load();
		}
		U_data u_data = userData.u_data.get();
		int convoyRobSuccessSum = u_data.convoyRobSuccessSum;
		if (userData.isEmpty()) {
			userData.u_data.clear();
		}

		U_convoy bean = u_convoy.get(userData.UserID);
		S_convoy s_convoy = SystemData.data.s_convoy.get(bean.quality);
		// Example: lv 30, convoyId 3 and rewardGold 100 give 30*3 + 3*3*100 = 990. Two successful
		// interceptions remove (int)(990*0.1*2) = 198, so 792 gold is mailed along with the reward
		// item.
		int rewardGold = convoyRewardGold(bean.lv, s_convoy);
		int subGold = convoyRobGold(rewardGold, convoyRobSuccessSum);

		short[] propId = { 10000, s_convoy.rewardPropId };
		int[] sum = { rewardGold - subGold, s_convoy.rewardPropSum };
		Mail.sendSysMail(userData, s_convoy.mailId, propId, sum, TimeUtils.getCurTimestamp());
		// Deleting the row and saving the table ends the convoy, so startRob and endRob no longer
		// find it.
		bean.del();
		u_convoy.save();
	}

	/**
	 * 商队奖励铜钱
	 */
	private static int convoyRewardGold(int lv, S_convoy s_convoy) {
		// The reward grows linearly with level and quadratically with convoyId.
		return lv * s_convoy.convoyId + s_convoy.convoyId * s_convoy.convoyId * s_convoy.rewardGold;
	}

	/**
	 * 商队被劫铜钱
	 */
	private static int convoyRobGold(int rewardGold, int sum) {
		// 10% of the reward for each successful interception, truncated toward zero.
		return (int) (rewardGold * 0.1 * sum);
	}
}
