/*
 * Manages a player's bag: selling, using, granting and deducting props, and adding equipment,
 * fashions and hero or mercenary experience. The remote handlers look up the player's U_prop row
 * and its static S_prop definition. They then dispatch on propType to helpers that consume the
 * item through subProp and grant rewards through addProp or addValueProp. addProp sends value
 * props (propType 1) into attribute counters, stores gem types as one row per unit, and fills
 * other props into stacks capped at stackSum. Level-ups push the new level into the cached
 * T_attrib and T_scene rows, attribute refresh, achievements and operation-activity targets, and
 * rmb spending is tallied per module per hour.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.H_module_prop_use;
import game.data.bean.S_box_pool;
import game.data.bean.S_equip;
import game.data.bean.S_equip_socket;
import game.data.bean.S_fashion;
import game.data.bean.S_gem_synthetic;
import game.data.bean.S_lv;
import game.data.bean.S_merc_treasure;
import game.data.bean.S_prop;
import game.data.bean.S_title;
import game.data.bean.S_vip;
import game.data.bean.T_attrib;
import game.data.bean.T_scene;
import game.data.bean.T_union_member;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_equip;
import game.data.bean.U_fashion;
import game.data.bean.U_merc;
import game.data.bean.U_merc_treasure;
import game.data.bean.U_prop;
import game.data.bean.U_prop_use;
import game.data.bean.U_title;
import game.data.bean.U_union_member;
import game.union.Unions;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;
import ge.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Bag extends Application {
	/**
	 * Inclusive propType range treated as gems: addProp stores every gem unit as its own row with
	 * sum 1 instead of stacking it.
	 */
	public static final int MIN_GEM_TYPE = 100;
	public static final int MAX_GEM_TYPE = 103;

	/**
	 * Codes for the moduleType argument of subValueProp; rmb spending is logged in
	 * h_module_prop_use under the given code.
	 */
	public static final short MODULE_NULL = 0;
	public static final short MODULE_ACTIVITY2_BUY = 1;
	public static final short MODULE_ARENA_BUY_SUM = 2;
	public static final short MODULE_CONVOY_REFRESH = 3;
	public static final short MODULE_CONVOY_BUY = 4;
	public static final short MODULE_ROB_BUY = 5;
	public static final short MODULE_EQUIP_REFINE_LOCK1 = 6;
	public static final short MODULE_EQUIP_REFINE_LOCK2 = 7;
	public static final short MODULE_EQUIP_DEBLOCKING = 8;
	public static final short MODULE_EQUIP_SHAPE = 9;
	public static final short MODULE_MERC_GAME1 = 10;
	public static final short MODULE_MIRACLE_DISCOVERY1 = 11;
	public static final short MODULE_MIRACLE_DISCOVERY2 = 12;
	public static final short MODULE_ROULETTE_REFRESH = 13;
	public static final short MODULE_ROULETTE_PLAY = 14;
	public static final short MODULE_STORE_BUY_PROP = 15;
	public static final short MODULE_STORE_BUY_FASHION = 16;
	public static final short MODULE_COPY_OPEN_BOX = 17;
	public static final short MODULE_COPY_REVIVE = 18;
	public static final short MODULE_BOSS_REVIVE = 19;
	public static final short MODULE_GROUPSKILL = 20;
	public static final short MODULE_RESET_COPY = 21;
	public static final short MODULE_USE_BLOOD_VIAL = 22;
	public static final short MODULE_SWEEP_COPY = 23;
	public static final short MODULE_SWEEP_COPY_OPEN_BOX = 24;
	public static final short MODULE_TREASURE_HOUSE_UNLOCK = 25;
	public static final short MODULE_UNION_DONATE = 26;
	public static final short MODULE_UNION_ACTIVATE_BOSS = 27;
	public static final short MODULE_BLESS = 28;
	public static final short MODULE_CHECKIN_ADD = 29;
	public static final short MODULE_FUND_BUY = 30;
	public static final short MODULE_WISH = 31;
	public static final short MODULE_REFRESH_MISSION_ELITE = 32;
	public static final short MODULE_STORE_VIP_BUY_PROP = 33;
	public static final short MODULE_ROULETTE_ONE_KEY = 34;

	/**
	 * Result codes: 1 for a non-positive sum, 2 when the row id is not in the bag, 3 when the prop
	 * has no sell price, 4 when the stack holds fewer than requested, 0 on success.
	 */
	@RemoteMethod(Protocol.PROP_SELL)
	public Object[] sell(int id, short sum) {
		if (sum < 1) {
			return Result((byte) 1);
		}
		UserData myData = data();
		U_prop u_prop = myData.u_prop.get(id);
		if (u_prop == null) {
			Log.Error("PROP_SELL error ===========userId=" + myData.UserID
					+ ",id=" + id);
			return Result((byte) 2);
		}

		S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
		if (s_prop.sellGold < 1) {
			return Result((byte) 3);
		}
		if (u_prop.sum < sum) {
			return Result((byte) 4);
		}
		sellProp(myData, s_prop, u_prop, sum);
		return Result((byte) 0);
	}

	/**
	 * Callers must check the stack size first, because the result of subProp is ignored here. Gold
	 * is credited as sellGold * sum; for example sellGold 50 and sum 3 gives 150. A gem also
	 * yields resolveSum * sum of its resolve prop, so resolveSum 2 and sum 3 grants 6.
	 */
	public static void sellProp(UserData userData, S_prop s_prop,
			U_prop u_prop, int sum) {
		subProp(userData, u_prop, sum);
		addValueProp(userData, (short) 10000, s_prop.sellGold * sum);
		if (s_prop.gemType > 0) {
			// Takes the first synthesis row that matches quality, propType and gemType, so exactly
			// one row is expected per combination.
			S_gem_synthetic s_prop_synthetic = SystemData.data.s_gem_synthetic
					.get(true, "quality=" + s_prop.quality,
							"propType=" + s_prop.propType,
							"gemType=" + s_prop.gemType).get(0);
			short[] propId = { s_prop_synthetic.resolvePropId };
			int[] propSum = { s_prop_synthetic.resolveSum * sum };
			addProp(userData, propId, propSum);
		}
	}

	/**
	 * type and id are parallel arrays: 1 is equipment, 2 is a prop and 3 is a mercenary treasure.
	 * Ids that are missing or props with no sell price are skipped without error, other type
	 * values are ignored, and the call returns 0 once the arrays pass validation.
	 */
	@RemoteMethod(Protocol.ONE_KEY_SELL)
	public Object[] sell(Byte[] type, Integer[] id) {
		if (type == null || type.length == 0 || id == null || id.length == 0
				|| type.length != id.length) {
			return Result((byte) 1);
		}

		UserData userData = data();
		for (int i = 0; i < type.length; i++) {
			if (type[i] == 1) {
				U_equip u_equip = userData.u_equip.get(id[i]);
				if (u_equip == null) {
					continue;
				}
				S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
				Equip.sellEquip(userData, s_equip, u_equip);
			} else if (type[i] == 2) {
				U_prop u_prop = userData.u_prop.get(id[i]);
				if (u_prop == null) {
					continue;
				}
				S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
				if (s_prop.sellGold <= 0) {
					continue;
				}
				// Sells the whole stack, unlike the single-prop handler.
				sellProp(userData, s_prop, u_prop, u_prop.sum);
			} else if (type[i] == 3) {
				U_merc_treasure u_merc_treasure = userData.u_merc_treasure
						.get(id[i]);
				if (u_merc_treasure == null) {
					continue;
				}
				S_merc_treasure s_merc_treasure = SystemData.data.s_merc_treasure
						.get(u_merc_treasure.treasureId);
				Treasure.sellTreasure(userData, s_merc_treasure,
						u_merc_treasure);
			}
		}
		return Result((byte) 0);
	}

	/**
	 * Dispatches on propType. mercId is used only by type 2, and sum only by types 2, 51 and 53;
	 * the other types consume exactly one unit. Any type without a branch, such as 1, 54 or above
	 * 55, returns 3.
	 */
	@RemoteMethod(Protocol.USE_PROP)
	public Object[] useProp(int id, byte mercId, int sum) {
		if (sum < 1) {
			return Result((byte) 1);
		}
		UserData myData = data();
		U_prop u_prop = myData.u_prop.get(id);
		if (u_prop == null) {
			Log.Error("USE_PROP error ===========userId=" + myData.UserID
					+ ",id=" + id);
			return Result((byte) 2);
		}
		S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
		if (2 == s_prop.propType) {
			return useMercAddExp(myData, mercId, u_prop, s_prop, sum);
		} else if (3 == s_prop.propType) {
			return usePropToTitle(myData, u_prop, s_prop);
		} else if (4 == s_prop.propType) {
			return useGemBox(myData, u_prop, s_prop);
		} else if (s_prop.propType >= 5 && s_prop.propType <= 50) {
			return useBox(myData, u_prop, s_prop);
		} else if (51 == s_prop.propType) {
			return usePropToVigour(myData, u_prop, s_prop, sum);
		} else if (52 == s_prop.propType) {
			return useVipExperienceCard(myData, u_prop, s_prop);
		} else if (53 == s_prop.propType) {
			return useUnionContributeCard(myData, u_prop, s_prop, sum);
		} else if (55 == s_prop.propType) {
			return useExpBag(myData, u_prop, s_prop);
		}
		return Result((byte) 3);
	}

	/**
	 * The boost lasts Define.USE_EXP_BAG_TIME minutes, converted to seconds. Using the same bag
	 * while it is active extends the current end time, and using it after expiry restarts from
	 * now. A different bag replaces the active one, so any time left on the previous bag is lost.
	 */
	private Object[] useExpBag(UserData userData, U_prop u_prop,
			S_prop s_prop) {
		subProp(userData, u_prop, 1);
		U_data ud = userData.u_data.get();
		int currTime = TimeUtils.getCurTimestamp();
		if (s_prop.propId == ud.useExpBagPropId) {
			if (currTime < ud.useExpBagTime) {
				ud.useExpBagTime += Define.USE_EXP_BAG_TIME * 60;
			} else {
				ud.useExpBagTime = currTime + Define.USE_EXP_BAG_TIME * 60;
			}
		} else {
			ud.useExpBagPropId = s_prop.propId;
			ud.useExpBagTime = currTime + Define.USE_EXP_BAG_TIME * 60;
		}
		ud.update();
		return Result((byte) 0, s_prop.propType, s_prop.propId);
	}
	
	/**
	 * Returns an experience multiplier in tenths, and addExp divides by 10. With no active bag it
	 * returns 10, meaning x1.0; a bag whose functionSum is 15 turns 200 experience into 300. The
	 * boost still counts in the second equal to useExpBagTime.
	 */
	public static int useExpAdd(UserData userData) {
		U_data ud = userData.u_data.get();
		int currTime = TimeUtils.getCurTimestamp();
		if (ud.useExpBagPropId > 0 && currTime <= ud.useExpBagTime) {
			S_prop s_prop = SystemData.data.s_prop.get(ud.useExpBagPropId);
			return s_prop.functionSum;
		}
		return 10;
	}

	/**
	 * Sets the end time to now plus three days instead of extending a running card. The value is
	 * mirrored into T_scene so both records agree.
	 */
	private Object[] useVipExperienceCard(UserData userData, U_prop u_prop,
			S_prop s_prop) {
		subProp(userData, u_prop, 1);
		U_attribute u_attribute = userData.u_attribute.get();
		u_attribute.vipExperienceEndTime = TimeUtils.getCurTimestamp()
				+ TimeUtils.dayToSecond(3);
		u_attribute.update();
		T_scene t_scene = userData.t_scene.get(userData.UserID);
		t_scene.vipExperienceEndTime = u_attribute.vipExperienceEndTime;
		t_scene.update();
		return Result((byte) 0, s_prop.propType);
	}

	/**
	 * Pool rows whose randomValue is -1 are always granted. randomSum further rows are drawn from
	 * the rows whose randomValue is above 0, which act as cumulative thresholds. Returns 51 before
	 * consuming the box if random draws are needed but the pool has no random rows.
	 */
	private Object[] useBox(UserData userData, U_prop u_prop, S_prop s_prop) {
		// 计算产出物品
		Array<S_box_pool> arr_nonRandom = SystemData.data.s_box_pool.get(true,
				"poolId=" + s_prop.poolId, "randomValue=-1");
		int fixedSum = arr_nonRandom.size();
		short[] propId = new short[fixedSum + s_prop.randomSum];
		int[] propSum = new int[fixedSum + s_prop.randomSum];
		for (int i = 0; i < fixedSum; i++) {
			propId[i] = arr_nonRandom.get(i).propId;
			propSum[i] = arr_nonRandom.get(i).sum;
		}
		if (s_prop.randomSum > 0) {
			Array<S_box_pool> arr_random = SystemData.data.s_box_pool.get(true,
					"poolId=" + s_prop.poolId, "randomValue>0");
			if (arr_random.size() == 0) {
				return Result((byte) 51);
			}

			// Ascending order is required so the first threshold that is at least rand wins. With
			// thresholds 30, 70 and 100, a draw of 45 picks the second row.
			arr_random.Asc("randomValue");
			int maxRandomValue = arr_random.get(arr_random.size() - 1).randomValue;

			for (int i = 0; i < s_prop.randomSum; i++) {
				// rand falls in 1..maxRandomValue, so the largest threshold always matches and
				// every random slot is filled.
				int rand = (int) (Math.random() * maxRandomValue) + 1;
				for (S_box_pool bean : arr_random) {
					if (rand <= bean.randomValue) {
						propId[fixedSum + i] = bean.propId;
						propSum[fixedSum + i] = bean.sum;
						break;
					}
				}
			}
		}
		subProp(userData, u_prop, 1);
		// The response holds 0, propType and the entry count, followed by id and sum pairs. It is
		// built before addProp because addProp decrements the propSum array in place.
		ArrayList<Object> list = new ArrayList<Object>();
		list.add((byte) 0);
		list.add(s_prop.propType);
		list.add(propId.length);
		for (int i = 0; i < propId.length; i++) {
			list.add(propId[i]);
			list.add(propSum[i]);
		}
		// 操作发放物品
		addProp(userData, propId, propSum);
		return Result(list.toArray());
	}

	/**
	 * Returns 21 without a union and 22 when the stack is short. Otherwise it adds functionSum *
	 * sum contribution through the member's record in the loaded union data.
	 */
	private Object[] useUnionContributeCard(UserData userData, U_prop u_prop,
			S_prop s_prop, int sum) {
		U_union_member u_union_member = userData.u_union_member.get();
		if (!Union.isHaveUnion(u_union_member)) {
			return Result((byte) 21);
		}
		if (u_prop.sum < sum) {
			return Result((byte) 22);
		}
		subProp(userData, u_prop, sum);
		int addContribute = s_prop.functionSum * sum;
		// 请求unions
		Unions us = Unions.getUnions(u_union_member.unionId);
		T_union_member t_union_member = us.unionData.t_union_member
				.get(userData.UserID);
		Union.addUnionContribute(u_union_member, t_union_member, addContribute);
		return Result((byte) 0, s_prop.propType, addContribute);
	}

	/**
	 * A maxUseSum of 0 means no daily limit; otherwise the request is clamped to what is left
	 * today. For example, a cap of 5 with 3 used today and a request for 4 consumes 2. Returns 52
	 * when today's cap is already reached and 53 when subProp fails.
	 */
	private Object[] usePropToVigour(UserData userData, U_prop u_prop,
			S_prop s_prop, int sum) {
		int curTime = TimeUtils.getCurTimestamp();
		int useSum = sum;
		U_prop_use u_prop_use = null;
		if (s_prop.maxUseSum > 0) {
			u_prop_use = userData.u_prop_use.get(s_prop.propId);
			int maxUseSum = s_prop.maxUseSum;
			// 用精力药水时,如果VIP等级>0,增加VIP权限中的最大使用数量
			if (s_prop.propType == 51) {
				int vipLv = Vip.getVipLv(userData, true);
				if (vipLv > 0) {
					S_vip s_vip = SystemData.data.s_vip.get(vipLv);
					maxUseSum += s_vip.useVigorSum;
				}
			}

			// A usage record from an earlier day counts as zero, which gives the daily reset.
			if (u_prop_use != null && TimeUtils.isSameDate(curTime, u_prop_use.time)) {
				if (u_prop_use.useSum >= maxUseSum) {
					return Result((byte) 52);
				}
				useSum = Math.min(sum, maxUseSum - u_prop_use.useSum);
			} else {
				useSum = Math.min(sum, maxUseSum);
			}
		}
		if (subProp(userData, u_prop, useSum)) {
			addValueProp(userData, (short) 10005, s_prop.functionSum * useSum);
			if (s_prop.maxUseSum > 0) {
				if (u_prop_use == null) {
					new U_prop_use(userData.u_prop_use, 0,
							userData.UserID, s_prop.propId, (byte) useSum,
							curTime);
				} else {
					if (TimeUtils.isSameDate(curTime, u_prop_use.time)) {
						u_prop_use.useSum += useSum;
					} else {
						// First use on a new day overwrites the count instead of adding to it.
						u_prop_use.useSum = (byte) useSum;
					}
					u_prop_use.time = curTime;
					u_prop_use.update();
				}
			}
		} else {
			return Result((byte) 53);
		}
		return Result((byte) 0, s_prop.propType);
	}

	/**
	 * Uses the same weighted pick as useBox, over every row of the pool. Because the largest
	 * threshold always matches, a non-empty pool always grants exactly one unit and consumes one
	 * box. The picked prop id is returned.
	 */
	private Object[] useGemBox(UserData userData, U_prop u_prop, S_prop s_prop) {
		Array<S_box_pool> array = SystemData.data.s_box_pool.get(true,
				"poolId=" + s_prop.poolId);
		array.Asc("randomValue");
		int maxRandomValue = array.get(array.size() - 1).randomValue;
		int random = (int) (Math.random() * maxRandomValue) + 1;
		short tempPropId = 0;
		for (S_box_pool bean : array) {
			if (random > bean.randomValue) {
				continue;
			}
			tempPropId = bean.propId;
			subProp(userData, u_prop, 1);
			short[] propId = { bean.propId };
			int[] sum = { 1 };
			Bag.addProp(userData, propId, sum);
			break;
		}
		return Result((byte) 0, s_prop.propType, tempPropId);
	}

	/**
	 * functionType is used as the title id. A useTime of 0 means the title never expires, stored
	 * as endTime 0. An owned title returns 31 if it is permanent and 32 while it is still active;
	 * an expired one is renewed from now.
	 */
	private Object[] usePropToTitle(UserData userData, U_prop u_prop,
			S_prop s_prop) {
		S_title s_title = SystemData.data.s_title.get(s_prop.functionType);
		int curTime = TimeUtils.getCurTimestamp();
		U_title u_title = userData.u_title.get(s_prop.functionType);
		if (u_title == null) {
			new U_title(
					userData.u_title,
					0,
					userData.UserID,
					s_title.titleId,
					s_title.useTime == 0 ? 0 : curTime + s_title.useTime);
		} else {
			if (u_title.endTime == 0) {
				return Result((byte) 31);
			} else if (u_title.endTime > curTime) {
				return Result((byte) 32);
			}
			u_title.endTime = s_title.useTime == 0 ? 0 : curTime
					+ s_title.useTime;
			u_title.update();
		}
		subProp(userData, u_prop, 1);
		userData.attrib.freshHeroAttrib(UserAttrib.Type.TITLE);
		Title.filterTitle(userData);
		return Result((byte) 0, s_prop.propType, s_prop.propId);
	}

	/**
	 * Returns 21 for an unknown mercenary, 22 when it is already at the hero's level, and 23 when
	 * the stack is short. Props are used one at a time and the loop stops as soon as the hero's
	 * level is reached, so leftovers stay in the bag. For example, sum 5 with the cap reached
	 * after 2 returns 2 * functionSum.
	 */
	private Object[] useMercAddExp(UserData userData, byte mercId,
			U_prop u_prop, S_prop s_prop, int sum) {
		U_merc u_merc = userData.u_merc.get(mercId);
		if (u_merc == null) {
			return Result((byte) 21);
		}
		U_attribute u_attribute = userData.u_attribute.get();
		if (u_merc.lv >= u_attribute.lv) {
			return Result((byte) 22);
		}
		if (u_prop.sum < sum) {
			return Result((byte) 23);
		}
		for (int i = 0; i < sum; i++) {
			subProp(userData, u_prop, 1);
			// 雇佣兵加经验
			addMercExp(userData, mercId, s_prop.functionSum);
			if (u_merc.lv >= u_attribute.lv) {
				return Result((byte) 0, s_prop.propType,
						s_prop.functionSum * (i + 1));
			}
		}
		return Result((byte) 0, s_prop.propType, s_prop.functionSum * sum);
	}

	/**
	 * Experience accumulates and is never reduced on level-up; mercNeedExp is compared with the
	 * running total. Levels are capped at the hero's level, and extra experience is kept even at
	 * the cap. For example, level 3 with 900 exp, where level 4 needs 800 and level 5 needs 1200,
	 * ends at level 4.
	 */
	public static void addMercExp(UserData userData, byte mercId, int exp) {
		U_merc u_merc  = userData.u_merc.get(mercId);
		if (u_merc == null) {
			return;
		}
		U_attribute u_attribute = userData.u_attribute.get();
		if (u_merc.lv >= u_attribute.lv) {
			return;
		}
		int oldLv = u_merc.lv;
		u_merc.exp += exp;
		for (;;) {
			S_lv next_s_lv = SystemData.data.s_lv.get(u_merc.lv + 1);
			if (next_s_lv != null && u_merc.exp >= next_s_lv.mercNeedExp && u_merc.lv < u_attribute.lv) {
				u_merc.lv++;
			} else {
				break;
			}
		}
		u_merc.update();
		if (u_merc.lv > oldLv) {
			// The mercenary's T_attrib row is keyed by the U_merc row id, not by mercId.
			T_attrib t_attrib = userData.t_attrib.get(u_merc.id);
			t_attrib.lv = u_merc.lv;
			t_attrib.update();
			// 更新玩家属性
			userData.attrib.freshMercAttrib(mercId, UserAttrib.Type.LV);
		}
		// After sorting descending by level, the achievement fires only when this mercenary is
		// first.
		Array<U_merc> array = userData.u_merc.get(true);
		array.Desc("lv");
		if (array.get(0).mercId == u_merc.mercId) {
			Achievement.achievementHit(userData, Achievement.MERC_LV, u_merc.lv);
		}
	}
	
	/**
	 * A non-positive equipId does nothing. Only partType 1 gets sockets: one to three of them,
	 * each with a random type from the quality's socket range, and unused slots stay 0.
	 */
	public static void addEquip(UserData userData, short equipId) {
		if (equipId > 0) {
			int socketSum = 0;
			short socketType1 = 0;
			short socketType2 = 0;
			short socketType3 = 0;
			// 只有部位类型为1的装备才有插槽
			S_equip s_equip = SystemData.data.s_equip.get(equipId);
			if (s_equip.partType == 1) {
				S_equip_socket s_equip_socket = SystemData.data.s_equip_socket
						.get(s_equip.quality);
				socketSum = Util.random(1, 3);
				socketType1 = (short) Util.random(s_equip_socket.minSocketType,
						s_equip_socket.maxSocketType);
				socketType2 = socketSum >= 2 ? (short) Util.random(
						s_equip_socket.minSocketType,
						s_equip_socket.maxSocketType) : 0;
				socketType3 = socketSum >= 3 ? (short) Util.random(
						s_equip_socket.minSocketType,
						s_equip_socket.maxSocketType) : 0;
			}
			new U_equip(userData.u_equip, 0, userData.UserID, equipId,
					(byte) 0, socketType1, socketType2, socketType3,
					(short) 0, (byte) 0, (short) 0, (byte) 0, (short) 0,
					(byte) 0, (short) 0, (byte) 0);
			byte quality = SystemData.data.s_equip.get(equipId).quality;
			int equipQualitySum = OpenService.equipQualitySum(userData, quality);
			if (equipQualitySum > 0) {
				OpenService.targetType1(userData, OpenService.TARGET_EQUIP_QUALITY, equipQualitySum, quality);
			}
			if (socketSum > 0) {
				OpenService.targetType1(userData, OpenService.TARGET_EQUIP_SOCKET_SUM, socketSum, 0);
			}
		}
	}

	/**
	 * A duplicate fashion is not added; it is only printed to stdout. For a new fashion, the
	 * activity target receives the fashion type and how many fashions of that type the player now
	 * owns.
	 */
	public static void addFashion(UserData userData, S_fashion s_fashion) {
		U_fashion u_fashion = userData.u_fashion.get(s_fashion.fashionId);
		if (u_fashion == null) {
			new U_fashion(userData.u_fashion, 0, userData.UserID,
					s_fashion.fashionId, s_fashion.type, (byte) 0);
			userData.attrib.freshHeroAttrib(UserAttrib.Type.FASHION);
			userData.attrib.freshHeroAttrib(UserAttrib.Type.SUIT_FASHION);
			// 运营活动 拥有该类型时装个数
			OpenService.targetType1(userData, OpenService.TARGET_GET_FASHION_WING, s_fashion.type, userData.u_fashion.get(true, "type=" + s_fashion.type).size());
			// 运营活动 拥有套装个数
			int fashionSuitSum = OpenService.fashionSuitSum(userData);
			if (fashionSuitSum > 0) {
				OpenService.targetType1(userData, OpenService.TARGET_FASHION_SUIT, fashionSuitSum, 0);
			}
		} else {
			System.out
					.println("====================用户已有此时装,不能获得相同时装,userId="
							+ userData.UserID + ",s_fashion=" + s_fashion);
		}
	}

	/**
	 * Each null or empty argument is skipped. The prop map is flattened into parallel arrays for
	 * addProp. Treasures are inserted directly as rows, with none of the activity hooks that
	 * equipment and fashions trigger.
	 */
	public static void addGoods(UserData userData,
			HashMap<Short, Integer> mapProp, ArrayList<Short> listEquipId,
			ArrayList<Short> listTreasureId, ArrayList<Short> listFashionId) {
		if (mapProp != null && mapProp.size() > 0) {
			short[] id = new short[mapProp.size()];
			int[] sum = new int[mapProp.size()];
			Iterator<Map.Entry<Short, Integer>> it = mapProp.entrySet().iterator();
			int i = 0;
			while (it.hasNext()) {
				Map.Entry<Short, Integer> entry = it.next();
				id[i] = entry.getKey();
				sum[i] = entry.getValue();
				i++;
			}
			Bag.addProp(userData, id, sum);
		}

		if (listEquipId != null && listEquipId.size() > 0) {
			for (int i = 0; i < listEquipId.size(); i++) {
				Bag.addEquip(userData, listEquipId.get(i));
			}
		}

		if (listTreasureId != null && listTreasureId.size() > 0) {
			for (int i = 0; i < listTreasureId.size(); i++) {
				new U_merc_treasure(userData.u_merc_treasure, 0,
						userData.UserID, listTreasureId.get(i), (byte) 0,
						(byte) 0);
			}
		}
		if (listFashionId != null && listFashionId.size() > 0) {
			for (int i = 0; i < listFashionId.size(); i++) {
				Bag.addFashion(userData, SystemData.data.s_fashion
						.get(listFashionId.get(i)));
			}
		}
	}

	/**
	 * Non-positive ids are skipped. A non-positive sum throws Error, which stops processing, but
	 * earlier entries have already been applied. The sum array is decremented in place.
	 */
	public static void addProp(UserData userData, short[] id, int[] sum) {
		for (int i = 0; i < id.length; i++) {
			if (id[i] <= 0) {
				continue;
			}
			if (sum[i] <= 0) {
				throw new Error("道具id==========" + id[i] + "的数量===========" + sum[i]);
			}
			S_prop s_prop = SystemData.data.s_prop.get(id[i]);
			if (s_prop.propType == 1) {
				Bag.addValueProp(userData, id[i], sum[i]);
				continue;
			}
			if (s_prop.propType >= Bag.MIN_GEM_TYPE
					&& s_prop.propType <= Bag.MAX_GEM_TYPE) {
				for (int n = 0; n < sum[i]; n++) {
					new U_prop(userData.u_prop, 0, userData.UserID, id[i],
							(short) 1);
				}
				continue;
			}
			// A stackSum of 0 would make the stack-creation loop below add nothing and never end.
			if (s_prop.stackSum < 1) {
				throw new Error("道具id==========" + id[i]
						+ "的最高叠加数不能小于1===========" + s_prop.stackSum);
			}
			// Partial stacks are topped up in query order before new ones are made. For example,
			// with stackSum 99 and existing stacks of 95 and 50, adding 120 adds 4 and 49, then
			// opens one new stack of 67.
			Array<U_prop> arr_u_prop = userData.u_prop.get(true, "propId="
					+ id[i], "sum<" + s_prop.stackSum);
			for (U_prop bean : arr_u_prop) {
				short n = (short) Math.min(s_prop.stackSum - bean.sum, sum[i]);
				bean.sum += n;
				bean.update();
				sum[i] -= n;
				if (sum[i] == 0) {
					break;
				}
			}
			while (sum[i] > 0) {
				short tempSum = (short) Math.min(sum[i], s_prop.stackSum);
				new U_prop(userData.u_prop, 0, userData.UserID, id[i], tempSum);
				sum[i] -= tempSum;
			}
		}
	}

	/**
	 * Returns false for a count below 1 or above the stack. Removing exactly the stack deletes the
	 * row; otherwise the row is decremented.
	 */
	public static boolean subProp(UserData userData, U_prop u_prop, int subSum) {
		if (subSum < 1) {
			return false;
		}
		if (subSum > u_prop.sum) {
			return false;
		} else if (subSum == u_prop.sum) {
			u_prop.del();
		} else {
			u_prop.sum -= subSum;
			u_prop.update();
			return true;
		}
		return true;
	}

	/**
	 * Removes one unit from the smallest stack of propId and returns false if the player has none.
	 */
	public static boolean subProp(UserData userData, short propId) {
		Array<U_prop> arr_u_prop = userData.u_prop.get(true, "propId="
				+ propId);
		if (arr_u_prop.size() > 0) {
			arr_u_prop.Asc("sum");
			U_prop u_prop = arr_u_prop.get(0);
			return subProp(userData, u_prop, 1);
		} else {
			return false;
		}
	}

	/**
	 * Takes units from the smallest stacks first, changing the rows only in memory. If the total
	 * falls short, every touched row is reverted and false is returned. On success, emptied rows
	 * are deleted and the others updated. For example, stacks of 3 and 10 minus 5 leave one stack
	 * of 8.
	 */
	public static boolean subProp(UserData userData, short propId, int subSum) {
		if (subSum < 1) {
			return false;
		}
		Array<U_prop> commit = new Array<U_prop>();
		Array<U_prop> arr_u_prop = userData.u_prop.get(true, "propId="
				+ propId);
		arr_u_prop.Asc("sum");
		for (U_prop bean : arr_u_prop) {
			short tempSum = (short) Math.min(bean.sum, subSum);
			bean.sum -= tempSum;
			subSum -= tempSum;
			commit.add(bean);
			if (subSum == 0) {
				break;
			}
		}
		if (subSum > 0) {
			for (U_prop bean : commit) {
				bean.revert();
			}
			return false;
		} else {
			for (U_prop u_prop : commit) {
				if (u_prop.sum > 0) {
					u_prop.update();
				} else {
					u_prop.del();
				}
			}
		}
		return true;
	}

	public static int getPropSum(UserData userData, short propId) {
		int sum = 0;
		Array<U_prop> arr_u_prop = userData.u_prop.get(true, "propId="
				+ propId);
		for (U_prop bean : arr_u_prop) {
			sum += bean.sum;
		}
		return sum;
	}

	/**
	 * Experience is scaled by useExpAdd and truncated by integer division. needExp is compared
	 * with the running total. Each level gained in one call runs the full hook chain again: scene
	 * and attribute rows, missions, achievements, passive skills at 20, 40 and 60, rank and
	 * activity.
	 */
	public static void addExp(UserData data, int sum) {
		if (sum > 0) {
			U_attribute ua = data.u_attribute.get();
			if (ua.lv >= Define.HERO_MAX_LV) {
				return;
			}
			ua.exp += sum * Bag.useExpAdd(data) / 10;
			S_lv next_s_lv = SystemData.data.s_lv.get(ua.lv + 1);
			while (next_s_lv != null && ua.exp >= next_s_lv.needExp && ua.lv < Define.HERO_MAX_LV) {
				ua.lv++;
				ua.update();
				T_attrib t_attrib = data.t_attrib.get(data.UserID);
				t_attrib.lv = ua.lv;
				t_attrib.update();
				T_scene t_scene = data.t_scene.get(data.UserID);
				t_scene.lv = ua.lv;
				t_scene.update();
				Mission.lv_exp(data);
				Achievement.achievementHit(data, Achievement.HERO_LV, ua.lv);

				if (ua.lv == 20 || ua.lv == 40 || ua.lv == 60) {
					Skill.randomUserPassiveSkill(data, ua.lv);
				}
				// 更新玩家属性
				data.attrib.freshHeroAttrib(UserAttrib.Type.LV);
				// 更新排行榜
				Rank.setRank(Rank.T.LV, data.UserID, ua.lv, ua.exp);
				// 运营活动 英雄等级
				OpenService.targetType1(data, OpenService.TARGET_HERO_UP_LV, ua.lv, 0);
				next_s_lv = SystemData.data.s_lv.get(ua.lv + 1);
			}
			// Saves the added experience even when no level was gained.
			ua.update();
		}
	}

	/**
	 * Maps value-prop ids to attribute fields and ignores sums of 0 or less. 10006 goes through
	 * addExp instead of a field. An unknown id is only logged, and the attribute row is still
	 * saved.
	 */
	public static void addValueProp(UserData userData, short propId, int sum) {
		if (sum > 0) {
			U_attribute u_attribute = userData.u_attribute.get();
			switch (propId) {
			case 10000:
				u_attribute.gold += sum;
				Achievement.achievementTotal(userData, Achievement.GOLD_SUM, sum);
				break;
			case 10005:
				u_attribute.vigour += sum;
				break;
			case 10001:
				u_attribute.rmb += sum;
				Achievement.achievementTotal(userData, Achievement.RMB_SUM, sum);
				break;
			case 10004:
				u_attribute.soul += sum;
				Achievement.achievementTotal(userData, Achievement.SOUL_SUM, sum);
				break;
			case 10007:
				u_attribute.areanHonor += sum;
				break;
			case 10006:
				Bag.addExp(userData, sum);
				break;
			case 10002:
				u_attribute.godhood += sum;
				Achievement.achievementTotal(userData, Achievement.GODHOOD_SUM, sum);
				break;
			case 1316:
				u_attribute.passLevleGold += sum;
				break;
			default:
				Log.Error("此道具id不是数据型:" + propId);
				break;
			}
			u_attribute.update();
		}
	}
	
	/**
	 * No balance check is made here, so callers must confirm the player holds enough first. Only
	 * 10001 (rmb) also records per-module spending, feeds activities 10 and 13, and adds to
	 * u_data.useRmb while activity 16 is flagged. 10006 and 10007 fall through to the logged
	 * default case.
	 */
	public static void subValueProp(UserData userData, short propId, int sum, short moduleType) {
		if (sum > 0) {
			U_attribute u_attribute = userData.u_attribute.get();
			switch (propId) {
			case 10000:
				u_attribute.gold -= sum;
				break;
			case 10005:
				u_attribute.vigour -= sum;
				break;
			case 10001:
				u_attribute.rmb -= sum;
				modulePropUse(userData, moduleType, (short) 10001, sum);
				// 10、单日钻石消费额度
				Activity2.activity10(userData, Activity2.ACTIVITY10_USE_RMB);
				// 13、单笔钻石消费额度
				Activity2.activity13(userData, Activity2.ACTIVITY13_USE_RMB);
				if (Activity2.getFlag16()) {
					U_data u_data = userData.u_data.get();
					u_data.useRmb += sum;
					u_data.update();
				}
				break;
			case 10004:
				u_attribute.soul -= sum;
				break;
			case 10002:
				u_attribute.godhood -= sum;
				break;
			case 1316:
				u_attribute.passLevleGold -= sum;
				break;
			default:
				Log.Error("此道具id不是数据型:" + propId);
				break;
			}
			u_attribute.update();
		}
	}
	
	/**
	 * Groups spending into hourly buckets keyed by module, prop and hour start. An existing bucket
	 * gains the sum and one more use; otherwise a bucket is created with a use count of 1.
	 */
	private static void modulePropUse(UserData userData, short moduleType,
			short propId, int sum) {
		int hourTime = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		Array<H_module_prop_use> array = userData.h_module_prop_use.get(true,
				"moduleType=" + moduleType, "propId=" + propId,
				"time=" + hourTime);
		if (array.size() > 0) {
			H_module_prop_use bean = array.get(0);
			bean.sum += sum;
			bean.useCount += 1;
			bean.update();
		} else {
			new H_module_prop_use(userData.h_module_prop_use, 0,
					userData.UserID, moduleType, propId, sum, 1, hourTime);
		}
	}
}
