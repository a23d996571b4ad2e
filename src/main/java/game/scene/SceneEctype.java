/*
 * Settles a cleared single-player stage. It charges stamina items for certain map types, then
 * stacks rewards from map drops, VIP, grade, mercenary passive, daily diminishing and union tech.
 * It grants exp, gold and godhood, and records daily and first clears for stage types 3, 17 and
 * 18.
 */
package game.scene;

import game.application.Bag;
import game.application.Mission;
import game.application.Scene;
import game.application.Union;
import game.application.Vip;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_map_info;
import game.data.bean.S_skill_passive;
import game.data.bean.S_vip;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_map;
import game.data.bean.U_merc;
import game.utils.Define;
import game.utils.TimeUtils;

public class SceneEctype extends PVEEctype {

	public SceneEctype(short mapId) {
		super(mapId);
	}

	@Override
	public void into(Scene scene) {
		super.into(scene);
	}

	@Override
	public Object[] pass(S_map_info s_map_info, byte grade) {
		UserData data = scene.data();
		U_attribute ua = data.u_attribute.get();
		// Types 3, 5, 14, 15 and 16 test vigour against Define.COMMON but deduct the amount in
		// constant 35. A shortfall returns -1 before anything changes.
		if (s_map_info.mapType == 3 || s_map_info.mapType == 5 || s_map_info.mapType == 14
				|| s_map_info.mapType == 15 || s_map_info.mapType == 16) {
			int value = SystemData.data.s_const.get(35).value;
			if (ua.vigour - Define.COMMON < 0) {
				return Result(-1);// 体力不足
			} else {
				Bag.subValueProp(data, (short) 10005, value, Bag.MODULE_NULL);
			}
		} else if (s_map_info.mapType == 17 || s_map_info.mapType == 18) {// 精英副本挑战副本
			int type = s_map_info.mapType == 17 ? Define.ELITE : Define.CHALLENGE;
			if (ua.vigour - type < 0) {
				return Result(-1);// 体力不足
			} else {
				Bag.subValueProp(data, (short) 10005, type, Bag.MODULE_NULL);
			}
		}
		int addExp = s_map_info.dropExp;
		int addGold = s_map_info.dropGold;
		int addgodhood = s_map_info.dropGodhood;
		int vipLv = Vip.getVipLv(data, true);
		S_vip s_vip = SystemData.data.s_vip.get(vipLv);
		if (s_vip != null) {
			// VIP adds a truncated percent of the base drops: 200 exp with copyAddition 10 gives
			// 220.
			addExp += s_map_info.dropExp * s_vip.copyAddition / 100;
			addGold += s_map_info.dropGold * s_vip.copyAddition / 100;
			addgodhood += s_map_info.dropGodhood * s_vip.copyAddition / 100;
		}
		// The grade bonus applies to the VIP-adjusted totals; grade must run from 1 to arr_value's
		// length. With 50 at that index, 220 becomes 330.
		addExp += addExp * arr_value[grade - 1] / 100;
		addGold += addGold * arr_value[grade - 1] / 100;
		addgodhood += addgodhood * arr_value[grade - 1] / 100;
		Mission.pve(data, s_map_info.mapId);
		int curTime = TimeUtils.getCurTimestamp();
		U_map u_map1 = null;
		if (s_map_info.mapType == 3 || s_map_info.mapType == 17
				|| s_map_info.mapType == 18) {
			U_map u_map = data.u_map.get(s_map_info.mapId);
			if (u_map != null) {
				// The pass count restarts on a new day, and the best grade is kept.
				if (!TimeUtils.isSameDate(curTime, u_map.time)) {
					u_map.passSum = 0;
				}
				u_map.time = curTime;
				if (grade > u_map.grade)
					u_map.grade = grade;
				u_map.passSum += 1;
				u_map.buySum = 1;
				u_map.update();
			} else {
				u_map1 = new U_map(data.u_map, 0, data.UserID, s_map_info.mapId, curTime, grade, (byte) 1, (byte) 1,
						(byte) 0, 0);
				// The first-clear drop goes out once, when the record is created, and only for
				// types 17 and 18, since this branch excludes 3.
				if (s_map_info.firstDropId > 0 && s_map_info.mapType != 3) {
					short[] id = { s_map_info.firstDropId };
					int[] sum = { 1 };
					Bag.addProp(data, id, sum);
				}
			}
		}
		if (ua.mercId > 0) {
			U_merc u_merc = data.u_merc.get(ua.mercId);
			S_skill_passive s_skill = SystemData.data.s_skill_passive.get(u_merc.passiveSkillId);
			if (s_skill.functionType == 19) {
				// The percent is lv*value1/10 + value2: level 20 with 5 and 3 gives 13, so 1000
				// gold becomes 1130.
				addGold += addGold * (u_merc.lv * s_skill.value1/10 + s_skill.value2) / 100;
			} else if (s_skill.functionType == 20) {
				addExp += addExp * (u_merc.lv * s_skill.value1/10 + s_skill.value2) / 100;
			}
		}
		if (s_map_info.mapType == 14 || s_map_info.mapType == 15
				|| s_map_info.mapType == 16) {
			U_data ud = data.u_data.get();
			if (!TimeUtils.isSameDate(curTime, ud.resCopyTime)) {
				ud.expCopyPassSum = 0;
				ud.goldCopyPassSum = 0;
				ud.goodCopyPassSum = 0;
			}
			ud.resCopyTime = curTime;
			// Same-day passes pay 100, 80, then 60 percent; counts reset daily, and only counts 0
			// to 2 have an entry.
			int[] odds = { 100, 80, 60 };
			if (s_map_info.mapType == 14) {
				addExp = addExp * odds[ud.expCopyPassSum] / 100;
				ud.expCopyPassSum++;
			} if (s_map_info.mapType == 15) {
				addGold = addGold * odds[ud.goldCopyPassSum] / 100;
				ud.goldCopyPassSum++;
			} if (s_map_info.mapType == 16) {
				addgodhood = addgodhood * odds[ud.goodCopyPassSum] / 100;
				ud.goodCopyPassSum++;
			}
			ud.update();
		}
		addGold += Union.getUnionTechOutput(data, 2, addGold);
		addgodhood += Union.getUnionTechOutput(data, 3, addgodhood);
		addExp += Union.getUnionTechOutput(data, 5, addExp);
		System.out.println(addExp);
		Bag.addExp(data, addExp);// 添加经验
		Bag.addValueProp(data, (short) 10000, addGold);// 添加金币
		Bag.addValueProp(data, (short) 10002, addgodhood);// 添加神格
		if (ua.mercId > 0) {
			Bag.addMercExp(data, ua.mercId, addExp);// 添加经验
		}

		// The reported exp is scaled by useExpAdd/10, unlike the granted amount; the last value is
		// true only on a first clear.
		return Result(s_map_info.mapId, grade, addExp * Bag.useExpAdd(data) / 10, addGold, addgodhood,
				u_map1 != null);
	}
}
