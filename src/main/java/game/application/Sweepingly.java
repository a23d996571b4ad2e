/*
 * Handles client remote calls for dungeon play: opening drop boxes, paid revives, currency drops,
 * group skill and healing vial use with daily free counts, dungeon resets and multi-run sweeps,
 * combo bit rewards, and idle-battle experience and costs. Each call loads the caller's records
 * through data(), checks them against SystemData tables and Define constants, then moves balances
 * through Bag and saves changed records with update(). Daily counters in U_data and U_map are
 * zeroed lazily, when a stored timestamp falls on a different date than now. copyType and sweep
 * share U_map.buySum: a reset sets it to 0, which lets the next sweep of that map leave one run
 * uncharged.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_barrier;
import game.data.bean.S_map_drop_pool;
import game.data.bean.S_map_info;
import game.data.bean.S_skill_combo;
import game.data.bean.S_skill_godhood_effect;
import game.data.bean.S_vip;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_map;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

import java.util.ArrayList;

public class Sweepingly extends Application {

	/**
	 * 开宝箱
	 * 
	 * @Return 成功，返回：bagId int
	 */
	@RemoteMethod(Protocol.OPEN_BOX)
	public Object[] gift(final int bagID, final byte type) {

		UserData data = data();
		// An unknown bagID still returns bagID, with nothing charged or granted.
		S_map_drop_pool pool = SystemData.data.s_map_drop_pool.get(bagID);
		if (pool != null) {
			if (type == 2) {// 元宝开
				U_attribute u_attribute = data.u_attribute.get();
				if (u_attribute.rmb < Define.OPNBOX_RMB) {
					return Result(-1);
				}
				// Only type 2 costs anything, a fixed OPNBOX_RMB taken before the reward; any
				// other type value opens the box for free.
				Bag.subValueProp(data, (short) 10001, Define.OPNBOX_RMB, Bag.MODULE_COPY_OPEN_BOX);
			}
			// targetType 1 grants one equipment item, 2 grants targetSum of a prop, and any other
			// value grants nothing.
			if (pool.targetType == 1) {// 装备
				Bag.addEquip(data, pool.targetId);
			} else if (pool.targetType == 2) {// 道具
				short[] id = { pool.targetId };
				int[] sum = { pool.targetSum };
				Bag.addProp(data, id, sum);
			}
		}
		return Result(bagID);
	}

	/**
	 * Picks one drop pool id for the map and box type by weighted threshold: rows are sorted by
	 * randomValue descending, v is drawn in [0, largest), and the scan from the smallest upward
	 * returns the first row whose randomValue is at least v. Example: values 100, 60, 20 and v =
	 * 45 skip 20 and return the row with 60. Needs at least one matching row, since arr.get(0)
	 * supplies the upper bound.
	 */
	private int randomBox(UserData data, short mapId, byte type) {

		Array<S_map_drop_pool> arr = SystemData.data.s_map_drop_pool
				.get(true, "mapId=" + mapId, "type=" + type);
		arr.Desc("randomValue");
		double v = arr.get(0).randomValue * Math.random();
		for (int i = arr.size() - 1; i >= 0; i--) {
			S_map_drop_pool pool = arr.get(i);
			if (v <= pool.randomValue) {
				return pool.id;
			}
		}
		return 0;
	}

	/**
	 * In-place revive prices, indexed by copyReviveSum, the number of in-place revives already
	 * paid.
	 */
	private static int[] arr = { Define.REVIVE_USERMB1, Define.REVIVE_USERMB2, Define.REVIVE_USERMB3 };

	/**
	 * 攻城战复活
	 * 
	 * @param type
	 *            1,传送门处复活花费元宝，2原位复活花元宝
	 * @return 成功：返回0, 失败：返回-1,-2,-3,-4, int
	 */
	@RemoteMethod(Protocol.USE_REVIVE)
	public Object[] revive(byte type) {

		if (type != 1 && type != 2) {
			return Result((byte) -1);
		}
		UserData data = data();
		U_attribute u_attribute = data.u_attribute.get();
		if (type == 1) {// 传送门处复活花费元宝
			if (u_attribute.rmb < Define.REVIVE_USERMB1) {
				return Result(-2);
			}
			Bag.subValueProp(data, (short) 10001, Define.REVIVE_USERMB1, Bag.MODULE_BOSS_REVIVE);
		} else if (type == 2) { // 原位复活花元宝
			U_data ud = data.u_data.get();
			if (ud.copyReviveSum >= Define.REVIVE_SUM) {
				return Result(-3);
			}
			// The price moves one entry along arr with each paid revive, so the second in-place
			// revive costs REVIVE_USERMB2.
			if (u_attribute.rmb < arr[ud.copyReviveSum]) {
				return Result(-4);
			}
			Bag.subValueProp(data, (short) 10001, arr[ud.copyReviveSum], Bag.MODULE_COPY_REVIVE);
			ud.copyReviveSum += 1;
			ud.update();
		}
		// Either revive type on temp map 105 or 107 also counts toward that map's revive
		// achievement.
		if (105 == u_attribute.tempMapId) {
			Achievement.achievementIncrement(data, Achievement.MONSTER_KING_REVIVAL_SUM);
		} else if (107 == u_attribute.tempMapId) {
			Achievement.achievementIncrement(data, Achievement.KILL_DRAGON_REVIVAL_SUM);
		}
		return Result((byte) 0);
	}

	/**
	 * 掉落银币／袖箭／屌丝值
	 * 
	 * @parma type 1,掉落银币barrierId，2掉落袖箭，3掉落屌丝值
	 * @return 成功（返回0,返回掉落的值），失败（返回-1） byte , int
	 */
	@RemoteMethod(Protocol.DROP_GOODS)
	public Object[] drop(byte type, int id) {

		UserData data = data();
		if (type != 1 && type != 2 && type != 3) {
			return Result((byte) -1);
		}
		// Type 1 takes the amount from the barrier row; type 2 scales the skill's value1 by player
		// level and adds 500 (value1 10 at level 30 gives 800); type 3 draws 100 to 199 and
		// multiplies it by id (id 2 gives 200 to 398).
		int sum = 0;
		if (type == 1) {// 1,掉落银币
			S_barrier sb = SystemData.data.s_barrier.get(id);
			sum = sb.sum;

		} else if (type == 2) {// 2，掉落袖箭
			U_attribute ua = data.u_attribute.get();
			S_skill_godhood_effect s_skill = SystemData.data.s_skill_godhood_effect.get(id);
			sum = s_skill.value1 * ua.lv + 500;

		} else if (type == 3) {// 掉落屌丝值
			sum = (int) (Math.random() * 100 + 100);
			sum *= id;

		}
		// All three types pay out as prop 10000, and the amount is echoed back after the status
		// byte.
		Bag.addValueProp(data, (short) 10000, sum);
		return Result((byte) 0, sum);
	}

	/**
	 * 合体技，每天有免费使用次数，第一次元宝购买免费，第n次购买花费FITSKILL_USERMB*(n-1).
	 * 
	 * @param type 1,免费使用合体技，2，元宝使用合体技
	 * @return 成功（返回0），失败（返回-1，-2,-3,-4） byte
	 */
	@RemoteMethod(Protocol.GROUPSKILL)
	public Object[] skill(byte type) {

		if (type != 1 && type != 2) {
			return Result((byte) -1);
		}
		UserData data = data();
		U_data ud = data.u_data.get();
		U_attribute ua = data.u_attribute.get();
		int curTime = TimeUtils.getCurTimestamp();
		// The free-use counter restarts when groupSkillTime, rewritten on every successful call,
		// lies on another date.
		if (!TimeUtils.isSameDate(curTime, ud.groupSkillTime)) {
			ud.groupSkillFreeSum = 0;
		}
		if (type == 1) { // 1,免费使用合体技
			if (ud.groupSkillFreeSum >= Define.FITSKILL_FREESUM) {
				return Result((byte) -2);
			}
			ud.groupSkillFreeSum += 1;
		} else if (type == 2) { // 2，元宝使用合体技
			if (ud.groupSkillRmbSum > Define.FITSKILL_RMBSUM) {
				return Result((byte) -3);
			}
			// The price is FITSKILL_USERMB times the paid uses so far, so the first paid use costs
			// 0 and the third costs twice FITSKILL_USERMB.
			if (ua.rmb < Define.FITSKILL_USERMB * ud.groupSkillRmbSum) {
				return Result((byte) -4);
			}
			Bag.subValueProp(data, (short) 10001, Define.FITSKILL_USERMB * ud.groupSkillRmbSum, Bag.MODULE_GROUPSKILL);
			ud.groupSkillRmbSum += 1;
		}
		ud.groupSkillTime = curTime;
		ud.update();
		return Result((byte) 0);
	}

	/**
	 * 挑战，普通活动重置
	 * 
	 * @param [mapId]
	 * @return 成功（返回0）， 失败（返回-1） byte
	 */
	@RemoteMethod(Protocol.COPY_RMB)
	public Object[] copyType(short mapId) {

		UserData data = data();
		U_attribute ua = data.u_attribute.get();
		// Fails before touching the map if the balance is below COPY_RESET_USERMB; an unknown map
		// also fails with nothing charged.
		if (ua.rmb < Define.COPY_RESET_USERMB) {
			return Result((byte) -1);
		}
		U_map u_map = data.u_map.get(mapId);
		if (u_map == null) {
			return Result((byte) -1);
		} else {
			if (u_map != null) {
				// sweep reads buySum 0 as a reason to leave one run of its next sweep uncharged.
				u_map.buySum = 0;
				u_map.update();
			}
		}
		Bag.subValueProp(data, (short) 10001, Define.COPY_RESET_USERMB, Bag.MODULE_RESET_COPY);
		return Result((byte) 0);
	}

	/**
	 * 使用补血瓶
	 * 
	 * @param type 1,每天免费使用，2，元宝购买，第n次花费BOOLD_USE_RMB*(n-1)
	 * @return 成功（返回0）,失败（返回-1，-2，-3，-4） byte
	 */
	@RemoteMethod(Protocol.BOOLDVAIL_USE)
	public Object[] useBooldVail(byte type) {

		if (type != 1 && type != 2) {
			return Result((byte) -1);
		}
		UserData data = data();
		U_data u_data = data.u_data.get();
		U_attribute ua = data.u_attribute.get();
		// The free allowance is BOOLDVIALFREESUM plus the VIP row's booldVial; with no VIP row for
		// the level, only the base applies.
		int booldSum = Define.BOOLDVIALFREESUM;
		int vipLv = Vip.getVipLv(data, true);
		S_vip s_vip = SystemData.data.s_vip.get(vipLv);
		if (s_vip != null) {
			booldSum += s_vip.booldVial;
		}
		int currTime = TimeUtils.getCurTimestamp();
		// Only the free counter is reset on a new date; booldVialFreeTime is restamped after every
		// successful call of either type.
		if (!TimeUtils.isSameDate(currTime, u_data.booldVialFreeTime)) {
			u_data.booldVialFreeSum = 0;
		}
		if (type == 1) {// 每天免费使用
			if (u_data.booldVialFreeSum >= booldSum) {
				return Result((byte) -2);
			}
			u_data.booldVialFreeSum += 1;
		} else if (type == 2) {// 2，元宝购买，第n次花费BOOLD_USE_RMB*(n-1)
			// The price is BOOLD_USE_RMB times the paid uses so far, so the first purchase is free
			// and the fourth costs three times BOOLD_USE_RMB.
			if (ua.rmb < (u_data.booldVialRmbSum * Define.BOOLD_USE_RMB)) {
				return Result((byte) -3);
			}
			if (u_data.booldVialRmbSum > Define.BOOLDVIAL_USERMBSUM) {
				return Result((byte) -4);
			}
			Bag.subValueProp(data, (short) 10001, Define.BOOLD_USE_RMB * u_data.booldVialRmbSum, Bag.MODULE_USE_BLOOD_VIAL);
			u_data.booldVialRmbSum += 1;
		}
		u_data.booldVialFreeTime = currTime;
		u_data.update();
		return Result((byte) 0);
	}

	/**
	 * 副本扫荡
	 * 
	 * @param mapId,sum扫荡次数
	 * @return 返回0 成功, 并返回奖励，-1 副本(未通关)或sum不合法，-2 体力不足，-3 vip等级不足，-4 元宝购买次数
	 *         不足，-5今日精英副本次数不足 byte
	 */
	@RemoteMethod(Protocol.SWEEP_COPY)
	public Object[] sweep(short mapId, int sum, boolean isGold) {

		// Rejects a zero or negative run count before any lookup.
		if (sum < 1) {
			return Result((byte) -1);
		}
		UserData data = data();
		U_attribute ua = data.u_attribute.get();
		int vigours = 0;
		S_map_info sm = SystemData.data.s_map_info.get(mapId);

		if (sm == null) {
			return Result((byte) -1);
		} else if (sm.mapType == 3) {
			vigours = Define.COMMON;
		} else if (sm.mapType == 17) {
			vigours = Define.ELITE;
		} else if (sm.mapType == 18) {
			vigours = Define.CHALLENGE;
		} else {
			return Result((byte) -1);
		}

		// Integer division gives the runs the stored vigour affords: vigour 25 at cost 6 affords
		// 4, so sum 5 fails with -2. allSum is the total vigour later removed as prop 10005.
		if ((ua.vigour / vigours) < sum) {
			return Result((byte) -2);
		}
		int allSum = sum * vigours;

		int vipLv = Vip.getVipLv(data, true);
		S_vip s_vip = SystemData.data.s_vip.get(vipLv);
		// Sweeping is blocked only when a VIP row exists with isOpenSweep 0; with no row for the
		// level, the sweep proceeds.
		if ((s_vip != null) && (s_vip.isOpenSweep == 0)) {
			return Result((byte) -3);
		}

		U_map u_map = data.u_map.get(mapId);
		if (u_map == null) {
			return Result((byte) -1);
		}

		int currTime = TimeUtils.getCurTimestamp();

		int sweepSum = sum;
		// Maps other than type 3 have a daily run cap of ELITE_DARE_SUM and charge
		// COPY_RESET_USERMB per run.
		if (sm.mapType != 3) {
			if (!TimeUtils.isSameDate(u_map.time, currTime)) {
				u_map.passSum = 0;
			}
			// enterSum is the number of runs already done today; with a cap of 3 and 1 done, at
			// most 2 more runs pass.
			byte enterSum = TimeUtils.isSameDate(u_map.time, currTime) ? u_map.passSum : 0;
			if (sum > Define.ELITE_DARE_SUM - enterSum) {
				return Result((byte) -5);
			} else {
				// One run stays uncharged when buySum is 0 or the map was last entered on an
				// earlier date. buySum is set to 1 below, so later sweeps that day pay for every
				// run. Example: the first sweep of the day with sum 3 charges 2 runs.
				if (u_map.buySum == 0 || !(TimeUtils.isSameDate(u_map.time, currTime))) {
					sweepSum -= 1;
				}
				if ((sweepSum > 0) && ((sweepSum * Define.COPY_RESET_USERMB) > ua.rmb)) {
					return Result((byte) -4);
				}
				// With gold boxes, the run charge and box charge together must fit the current
				// balance before either is taken.
				if (isGold && (sweepSum * Define.COPY_RESET_USERMB + Define.OPNBOX_RMB * sum) > ua.rmb) {
					return Result((byte) -2);
				}
				Bag.subValueProp(data, (short) 10001, sweepSum * Define.COPY_RESET_USERMB, Bag.MODULE_SWEEP_COPY);
				u_map.passSum += sum;
				u_map.buySum = 1;
			}
		}
		if (isGold) {
			// Gold boxes cost OPNBOX_RMB per run and are charged after the run fee.
			int use_rmb = Define.OPNBOX_RMB * sum;
			if (use_rmb < 0 || use_rmb > ua.rmb) {
				return Result((byte) -2);
			}
			Bag.subValueProp(data, (short) 10001, use_rmb, Bag.MODULE_SWEEP_COPY_OPEN_BOX);
		}
		// Once all checks pass, the map is timestamped and the per-run gains, scaled by sum, are
		// paid before any box is rolled.
		u_map.time = currTime;
		u_map.update();
		Bag.subValueProp(data, (short) 10005, allSum, Bag.MODULE_NULL);
		Bag.addValueProp(data, (short) 10000, sm.dropGold * sum);
		Bag.addValueProp(data, (short) 10002, sm.dropGodhood * sum);
		Bag.addExp(data, sm.dropExp * sum);

		// Reply layout: status 0 and sum, then for each run the silver box count and that many
		// pool ids, followed by the gold box count and its pool ids. Silver boxes are 1 plus
		// openSilverBoxSum; gold boxes are openGoldBoxSum plus 1 when isGold.
		ArrayList<Object> list = new ArrayList<Object>();
		list.add((byte) 0);
		list.add(sum);
		byte silverSum;
		for (int i = 0; i < sum; i++) {
			silverSum = 1;
			if (s_vip != null) {
				silverSum += s_vip.openSilverBoxSum;
			}
			list.add(silverSum);
			for (int j = 0; j < silverSum; j++) {
				int bagId = randomBox(data, mapId, (byte) 1);
				addBagId(data, bagId);
				list.add(bagId);
			}
			byte goldSum = 0;
			if (s_vip != null) {
				goldSum += s_vip.openGoldBoxSum;
			}
			if (isGold) {// 黄金宝箱
				goldSum++;
			}
			list.add(goldSum);
			for (int j = 0; j < goldSum; j++) {
				int bagId = randomBox(data, mapId, (byte) 2);
				addBagId(data, bagId);
				list.add(bagId);
			}
			// Each swept run is reported to Mission as a separate clear of this map.
			Mission.pve(data, mapId);
		}

		return list.toArray();
	}

	/**
	 * Grants one pool's reward the same way gift does; an id with no pool row grants nothing.
	 */
	private void addBagId(UserData data, int bagID) {

		S_map_drop_pool pool = SystemData.data.s_map_drop_pool.get(bagID);
		if (pool != null) {
			if (pool.targetType == 1) {// 装备
				Bag.addEquip(data, pool.targetId);
			} else if (pool.targetType == 2) {// 道具
				short[] id = { pool.targetId };
				int[] sum = { pool.targetSum };
				Bag.addProp(data, id, sum);
			}
		}
	}

	/**
	 * 使用诸葛能量
	 */
	@RemoteMethod(Protocol.GOD_SKILL)
	public Object[] useGodSkill() {

		UserData data = data();
		// subProp reports whether USE_GODSKILL_SUM of prop 1301 was removed; only then is
		// godSkillUseSum set to 1, a flag this code never clears.
		if (Bag.subProp(data, (short) 1301, Define.USE_GODSKILL_SUM)) {
			U_data ud = data.u_data.get();
			if (ud.godSkillUseSum == 0) {
				ud.godSkillUseSum = 1;
				ud.update();
			}
			return Result((byte) 0);
		}
		return Result((byte) -1);
	}

	/**
	 * 点亮或领取连击奖励的奖励
	 */
	@RemoteMethod(Protocol.COMBO_COMPLETE)
	public Object[] comboSkill(byte type, int index, int id) {

		UserData myData = data();
		U_data u_data = myData.u_data.get();
		// comboValue and comboRewardValue are bit sets keyed by index: type 1 lights bit index,
		// and type 2 pays once for a lit, unclaimed bit, then marks it claimed. Testing the bit
		// first keeps the addition from carrying into the next bit; index 3 adds 8.
		if (type == 1) {
			if ((u_data.comboValue >> index & 1) != 1) {
				u_data.comboValue += 1 << index;
			}
		} else if (type == 2) {
			if ((u_data.comboValue >> index & 1) == 1 && (u_data.comboRewardValue >> index & 1) != 1) {
				// The reward row is chosen by id, independently of index.
				S_skill_combo s_skill_combo = SystemData.data.s_skill_combo.get(id);
				Bag.addValueProp(myData, s_skill_combo.propId, s_skill_combo.sum);
				u_data.comboRewardValue += 1 << index;
			}
		}
		// Saved even when nothing changed, including for type values other than 1 and 2.
		u_data.update();
		return Result((byte) 0);
	}

	/**
	 * 战斗挂机奖励经验
	 */
	@RemoteMethod(Protocol.COPY_HANG)
	public Object[] copyHang(short mapId) {

		UserData myData = data();
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId);
		if (s_map_info == null) {
			return Result((byte) -1);
		}
		int exp = s_map_info.dropExp;
		int currTime = TimeUtils.getCurTimestamp();
		// Both double-experience windows are minute offsets added to the current date timestamp,
		// inclusive at both ends; an offset of 720 lies 43200 seconds after it.
		int startTime = TimeUtils.getCurDateTimestamp() + Define.HANG_DOUBLE_EXP_STARTTIME * 60;
		int endTime = TimeUtils.getCurDateTimestamp() + Define.HANG_DOUBLE_EXP_ENDTIME * 60;
		int startTime1 = TimeUtils.getCurDateTimestamp() + Define.HANG_DOUBLE_EXP_STARTTIME1 * 60;
		int endTime1 = TimeUtils.getCurDateTimestamp() + Define.HANG_DOUBLE_EXP_ENDTIME1 * 60;
		if ((currTime >= startTime && currTime <= endTime)
				|| ((currTime >= startTime1 && currTime <= endTime1))) {
			exp *= 2;
		}
		Bag.addExp(myData, exp);
		// The reply value is exp times Bag.useExpAdd divided by 10, e.g. exp 200 with a factor of
		// 12 reports 240.
		return Result((byte) 0, (exp * Bag.useExpAdd(myData)) / 10);
	}

	/**
	 * 战斗挂机消耗银币
	 */
	@RemoteMethod(Protocol.HANG_ADDMP_USEGOLD)
	public Object[] hangUseGold() {

		UserData data = data();
		U_attribute ua = data.u_attribute.get();
		// The cost grows with level: HANG_ADDMP_USEGOLD times lv, checked against gold and
		// deducted as prop 10000.
		if (ua.gold < Define.HANG_ADDMP_USEGOLD * ua.lv) {
			return Result((byte) -1);
		}

		// 扣银币
		Bag.subValueProp(data, (short) 10000, Define.HANG_ADDMP_USEGOLD * ua.lv, Bag.MODULE_NULL);
		return Result((byte) 0);
	}

}
