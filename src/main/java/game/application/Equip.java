/*
 * Handles player requests that change equipment: raising its enhance level, evolving it to its
 * next configured id, wearing and removing it, selling it, rerolling its three attributes, and
 * exchanging props for a new piece. Each handler loads the player's data with data(), reads static
 * config from SystemData, and returns a status byte where 0 is success and other values name the
 * check that failed. Costs are deducted only after the matching checks pass. Refining is stateful
 * across calls: baptize caches the target piece and its rolled attributes in instance fields,
 * replace writes them onto the piece, and quitExit clears them. Changes to a worn piece (state 1)
 * also refresh hero attributes and, for part types 1 and 2, the scene's displayed quality.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_equip;
import game.data.bean.S_equip_refine;
import game.data.bean.S_equip_upgrade;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_equip;
import game.utils.Define;
import game.utils.Protocol;

import ge.annotation.Exclude;
import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;
import ge.utils.Util;

import java.util.ArrayList;

/**
 * 装备业务
 */
public class Equip extends Application {

	/**
	 * Attribute types for slots 1 to 3 from the latest baptize; kept between calls so locked slots
	 * carry their pending value and replace can apply the set; null after quitExit.
	 */
	private byte[] type;

	/**
	 * Rolled attribute values, matching type index by index.
	 */
	private short[] value;

	/**
	 * Equipment being refined: set by baptize when the requested id differs, read by replace,
	 * cleared by quitExit.
	 */
	private U_equip e;

	/**
	 * 装备强化
	 * 
	 * @param id
	 * @param type
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.EQUIP_UPGRADE)
	public Object[] upgrade(int id, byte type) {
		// Type 1 does one enhance step and type 2 up to ten; any other value returns status 1.
		if (type < 1 || type > 2)
			return Result((byte) 1);
		UserData myData = data();
		U_equip u_equip = myData.u_equip.get(id);
		if (u_equip == null) {
			Log.Error("EQUIP_UPGRADE error ===========userId=" + myData.UserID + ",id=" + id);
			return Result((byte) 2);
		}
		U_attribute u_attribute = myData.u_attribute.get();
		// Enhance level may not reach the player's level: with player level 30, a piece already at
		// 30 returns 3.
		if (u_equip.upgradeLv >= u_attribute.lv)
			return Result((byte) 3);
		S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
		if (u_equip.upgradeLv >= s_equip.maxUpgradeLv)
			return Result((byte) 4);
		int vipLv = Vip.getVipLv(myData, true);
		// VIP crit chance as a percentage; 0 for players without VIP.
		int upgradeCrit = vipLv > 0 ? SystemData.data.s_vip.get(vipLv).upgradeCrit : 0;
		int count = type == 1 ? 1 : 10;
		int tempGold = 0;
		int tempDebris = 0;
		byte tempLv = 0;
		byte tempCrit = 0;
		for (int i = 0; i < count; i++) {
			// Stops early once an earlier step or crit hit either cap, so a ten-step request can
			// do fewer steps.
			if (u_equip.upgradeLv >= u_attribute.lv || u_equip.upgradeLv >= s_equip.maxUpgradeLv)
				break;
			// Cost row keyed by "partType-quality", for example "1-3".
			S_equip_upgrade s_equip_upgrade = SystemData.data.s_equip_upgrade.get(s_equip.partType + "-" + s_equip.quality);
			// Gold cost is the factor times the next level: factor 50 at level 4 costs 250.
			int useGold = s_equip_upgrade.useGoldFactor * (u_equip.upgradeLv + 1);
			// Debris grows 10% per level, scaled by quality: level 11, quality 2 gives
			// round(1.1^10 × 1.15) = round(2.98) = 3.
			int useDebris = (int) Math.round(Math.pow(1.1, u_equip.upgradeLv - 1) * (s_equip.quality * 0.15 + 0.85));
			// If resources run out partway through a batch, the steps already paid stay applied
			// and are reported as success; only a shortfall on the first step returns 5.
			if (useGold > u_attribute.gold || useDebris > Bag.getPropSum(myData, (short) 1100)) {
				if (0 == tempLv)
					return Result((byte) 5);
				upgradeHandler(myData, u_equip, tempLv, tempCrit);
				return Result((byte) 0, tempLv, tempCrit, tempGold, tempDebris);
			}
			Bag.subValueProp(myData, (short) 10000, useGold, Bag.MODULE_NULL);
			Bag.subProp(myData, (short) 1100, useDebris);
			tempGold += useGold;
			tempDebris += useDebris;
			u_equip.upgradeLv++;
			tempLv++;
			// A crit adds one free level, but only while both caps still allow it; random is 1 to
			// 100, so upgradeCrit 20 gives a 20% chance.
			if (upgradeCrit > 0 && u_equip.upgradeLv < u_attribute.lv && u_equip.upgradeLv < s_equip.maxUpgradeLv) {
				int random = (int) (Math.random() * 100) + 1;
				if (random <= upgradeCrit) {
					u_equip.upgradeLv++;
					tempCrit++;
				}
			}
			// Mission progress counts each paid step; crit levels add nothing here.
			Mission.updateTask(myData, 9);
		}
		upgradeHandler(myData, u_equip, tempLv, tempCrit);
		// Announces only when this request reaches the max, since a piece already at max returned
		// 4 above.
		if (u_equip.upgradeLv >= s_equip.maxUpgradeLv)
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 7, (short) 2, u_attribute.nickname, s_equip.equipName);
		return Result((byte) 0, tempLv, tempCrit, tempGold, tempDebris);
	}

	/**
	 * Saves the piece once after all steps and fires side effects; attribute refresh and the
	 * all-equipment target apply only to worn pieces, and liveness counts paid steps, not crit
	 * levels.
	 */
	private void upgradeHandler(UserData userData, U_equip u_equip, byte tempLv, byte tempCrit) {
		u_equip.update();
		if (u_equip.state == 1) {
			userData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP);
			OpenService.targetAllEquipLv(userData);
		}
		Welfare.addLiveness(userData, Welfare.LIVENESS_UPGRADE_EQUIP, tempLv);
		OpenService.targetUpgradeEquip(userData);
	}

	/**
	 * 装备进化
	 * 
	 * @param id
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.EQUIP_UP)
	public Object[] up(int id) {
		UserData userData = data();
		U_equip u_equip = userData.u_equip.get(id);
		if (u_equip == null) {
			Log.Error("EQUIP_UP error ===========userId=" + userData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
		// An upEquipId of 0 marks the final stage.
		if (s_equip.upEquipId == 0)
			return Result((byte) 2);
		S_equip new_s_equip = SystemData.data.s_equip.get(s_equip.upEquipId);
		U_attribute u_attribute = userData.u_attribute.get();
		// The level requirement checked is that of the evolved piece, not the current one.
		if (new_s_equip.lv > u_attribute.lv)
			return Result((byte) 3);
		// Up to three material slots, where id 0 means unused; all are checked before any is
		// deducted, so a failure leaves the bag unchanged.
		if (s_equip.upUsePropId1 > 0 && Bag.getPropSum(userData, s_equip.upUsePropId1) < s_equip.upUsePropSum1)
			return Result((byte) 4);
		if (s_equip.upUsePropId2 > 0 && Bag.getPropSum(userData, s_equip.upUsePropId2) < s_equip.upUsePropSum2)
			return Result((byte) 5);
		if (s_equip.upUsePropId3 > 0 && Bag.getPropSum(userData, s_equip.upUsePropId3) < s_equip.upUsePropSum3)
			return Result((byte) 6);
		if (s_equip.upUsePropId1 > 0)
			Bag.subProp(userData, s_equip.upUsePropId1, s_equip.upUsePropSum1);
		if (s_equip.upUsePropId2 > 0)
			Bag.subProp(userData, s_equip.upUsePropId2, s_equip.upUsePropSum2);
		if (s_equip.upUsePropId3 > 0)
			Bag.subProp(userData, s_equip.upUsePropId3, s_equip.upUsePropSum3);
		// Only the config id changes; enhance level and refined attributes stay on the record.
		u_equip.equipId = s_equip.upEquipId;
		u_equip.update();
		if (u_equip.state == 1)
			userData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP);
		// Part types 1 and 2 are shown in the scene as weapon and clothes quality.
		if (u_equip.state == 1 && (s_equip.partType == 1 || s_equip.partType == 2)) {
			T_scene t_scene = userData.t_scene.get(userData.UserID);
			if (s_equip.partType == 1)
				t_scene.weaponQuality = new_s_equip.quality;
			else if (s_equip.partType == 2)
				t_scene.clothesQuality = new_s_equip.quality;
			t_scene.update();
		}
		return Result((byte) 0);
	}

	/**
	 * 装备穿戴
	 * 
	 * @param id
	 * @param type
	 * @return [状态]
	 */
	@Exclude
	@RemoteMethod(Protocol.EQUIP_WEAR)
	public Object[] wear(int id, byte type) {
		UserData userData = data();
		// Type 1 wears the piece and type 2 removes it.
		if (type < 1 || type > 2)
			return Result((byte) 1);
		U_equip u_equip = userData.u_equip.get(id);
		if (u_equip == null) {
			Log.Error("EQUIP_WEAR error ===========userId=" + userData.UserID + ",id=" + id);
			return Result((byte) 2);
		}
		// Wearing a worn piece returns 3; removing an unworn piece returns 4.
		if (type == 1 && u_equip.state == 1)
			return Result((byte) 3);
		else if (type == 2 && u_equip.state == 0)
			return Result((byte) 4);
		S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
		if (type == 1) {
			if (s_equip.lv > userData.u_attribute.get().lv)
				return Result((byte) 5);
			// Part type 1 must match the player's career through weaponType.
			if (s_equip.partType == 1 && userData.u_attribute.get().careerId != s_equip.weaponType)
				return Result((byte) 6);
			// 检测同部位是否有穿戴装备
			Array<U_equip> array = userData.u_equip.get(true, "state=1");
			// Takes off the first worn piece of the same part; the break relies on at most one
			// worn piece per part.
			for (U_equip ue : array) {
				S_equip se = SystemData.data.s_equip.get(ue.equipId);
				if (se.partType == s_equip.partType) {
					ue.state = 0;
					ue.update();
					break;
				}
			}
			u_equip.state = 1;
			u_equip.update();
			byte tempType = 0;
			if (s_equip.quality == 1)
				tempType = Achievement.INSTALL_EQUIP_QUALITY1;
			else if (s_equip.quality == 2)
				tempType = Achievement.INSTALL_EQUIP_QUALITY2;
			else if (s_equip.quality == 3)
				tempType = Achievement.INSTALL_EQUIP_QUALITY3;
			// Passes the count of all worn pieces of this quality, the new one included; a quality
			// outside 1 to 3 passes type 0.
			Achievement.achievementHit(userData, tempType, installEquipQualitySum(userData, s_equip.quality));
		} else {
			// Part type 1 cannot be removed, only swapped by wearing another.
			if (s_equip.partType == 1)
				return Result((byte) 7);
			else {
				u_equip.state = 0;
				u_equip.update();
			}
		}
		// The weapon branch is reached only when wearing; removing clothes resets clothes quality
		// to 1.
		if (s_equip.partType == 1 || s_equip.partType == 2) {
			T_scene t_scene = userData.t_scene.get(userData.UserID);
			if (s_equip.partType == 1)
				t_scene.weaponQuality = s_equip.quality;
			else if (s_equip.partType == 2)
				t_scene.clothesQuality = type == 1 ? s_equip.quality : (byte) 1;
			t_scene.update();
		}
		// Suit bonuses are refreshed as well, since a part change can alter them.
		userData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP, UserAttrib.Type.SUIT_EQUIP);
		if (type == 1)
			Activity2.activity30(userData);
		return Result((byte) 0);
	}

	/**
	 * 装备卖出
	 * 
	 * @param id
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.EQUIP_SELL)
	public Object[] sell(int id) {
		UserData userData = data();
		U_equip u_equip = userData.u_equip.get(id);
		if (u_equip == null) {
			Log.Error("EQUIP_SELL error ===========userId=" + userData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
		// A worn piece of part type 1 cannot be sold.
		if (1 == s_equip.partType && 1 == u_equip.state)
			return Result((byte) 2);
		// Worn state is captured before sellEquip deletes the record.
		boolean isInstall = false;
		if (u_equip.state == 1)
			isInstall = true;
		sellEquip(userData, s_equip, u_equip);
		if (isInstall) {
			userData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP, UserAttrib.Type.SUIT_EQUIP);
			if (s_equip.partType == 2) {
				T_scene t_scene = userData.t_scene.get(userData.UserID);
				t_scene.clothesQuality = 1;
				t_scene.update();
			}
		}
		return Result((byte) 0);
	}

	/**
	 * Deletes the record and pays out gold and materials; validation and attribute refresh are
	 * left to the caller.
	 */
	public static void sellEquip(UserData userData, S_equip s_equip, U_equip u_equip) {
		int goldSum = s_equip.sellGold;
		if (u_equip.upgradeLv > 0) {
			S_equip_upgrade s_equip_upgrade = SystemData.data.s_equip_upgrade.get(s_equip.partType + "-" + s_equip.quality);
			// Refunds 80% of the summed enhance costs (f + f×L)/2 × L, with integer division
			// before the 0.8: f=50, L=4 gives 125 × 4 × 0.8 = 400 on top of sellGold.
			goldSum = (int) (goldSum + (s_equip_upgrade.useGoldFactor + s_equip_upgrade.useGoldFactor * u_equip.upgradeLv) / 2 * u_equip.upgradeLv * 0.8);
		}
		u_equip.del();
		Bag.addValueProp(userData, (short) 10000, goldSum);
		// Quality 4 also returns prop 1104 with resolveSum2.
		if (s_equip.quality == 4) {
			short[] propId = { 1100, 1104 };
			int[] sum = { s_equip.resolveSum, s_equip.resolveSum2 };
			Bag.addProp(userData, propId, sum);
		} else {
			short[] propId = { 1100 };
			int[] sum = { s_equip.resolveSum };
			Bag.addProp(userData, propId, sum);
		}
	}

	/**
	 * 装备洗练
	 * 
	 * @param id
	 * @param locks
	 *            锁定状态列表
	 * @return [状态, 属性类型1, 属性值1, 属性类型2, 属性值2, 属性类型3, 属性值3]
	 */
	@RemoteMethod(Protocol.EQUIP_REFINE)
	public Object[] baptize(int id, Byte[] locks) {
		// Needs exactly three lock flags, one per attribute slot: 1 locks a slot and 0 rerolls it.
		if (locks == null || locks.length != 3)
			return Result((byte) 1);
		UserData myData = data();
		// The cache is reloaded from stored attributes only when the target changes; repeated
		// calls for the same id keep earlier unapplied rolls, so locked slots keep those pending
		// values.
		if (e == null || e.id != id) {
			e = myData.u_equip.get(id);
			if (e == null) {
				Log.Error("EQUIP_REFINE error ===========userId=" + myData.UserID + ",id=" + id);
				return Result((byte) 2);
			}
			byte[] tempType = { e.attribType1, e.attribType2, e.attribType3 };
			type = tempType;
			short[] tempValue = { e.attribValue1, e.attribValue2, e.attribValue3 };
			value = tempValue;
		}
		U_attribute u_attribute = myData.u_attribute.get();
		S_equip s_equip = SystemData.data.s_equip.get(e.equipId);
		// Quality 1 pieces cannot be refined.
		if (s_equip.quality == 1)
			return Result((byte) 3);
		if (u_attribute.gold < s_equip.refineUseGold)
			return Result((byte) 4);
		if (Bag.getPropSum(myData, (short) s_equip.refinePropId) < s_equip.refinePropSum)
			return Result((byte) 5);
		ArrayList<String> where = new ArrayList<String>();
		where.add("quality=" + s_equip.quality);
		byte lockSum = 0;
		// Each locked slot with a type adds a where clause on that type, narrowing the pool used
		// for rerolls.
		for (int i = 0; i < locks.length; i++) {
			if (locks[i] == 1) {
				lockSum++;
				if (type[i] != 0) {
					where.add("attribType!" + type[i]);
				}
			}
		}
		// Locking all three slots returns 6.
		if (lockSum >= locks.length)
			return Result((byte) 6);
		// Diamond cost depends on the lock count and is checked before any deduction.
		if (lockSum == 1 && u_attribute.rmb < Define.LOCK_ONE)
			return Result((byte) 7);
		if (lockSum == 2 && u_attribute.rmb < Define.LOCK_TWO)
			return Result((byte) 8);
		// 消耗洗练材料
		Bag.subValueProp(myData, (short) 10000, s_equip.refineUseGold, Bag.MODULE_NULL);
		Bag.subProp(myData, (short) s_equip.refinePropId, s_equip.refinePropSum);
		// 消耗钻石
		if (lockSum == 1)
			Bag.subValueProp(myData, (short) 10001, Define.LOCK_ONE, Bag.MODULE_EQUIP_REFINE_LOCK1);
		if (lockSum == 2)
			Bag.subValueProp(myData, (short) 10001, Define.LOCK_TWO, Bag.MODULE_EQUIP_REFINE_LOCK2);
		// Each unlocked slot draws and removes a row, so two rerolled slots never get the same
		// row.
		Array<S_equip_refine> arr = SystemData.data.s_equip_refine.get(true, where.toArray(new String[0]));
		for (int i = 0; i < locks.length; i++) {
			if (locks[i] == 0) {
				int n = Util.random(arr.size());
				S_equip_refine sr = arr.remove(n);
				type[i] = sr.attribType;
				// The upper bound scales with equipment level divided by 10: max 50 at level 30
				// gives a range from min to 150.
				value[i] = (short) Util.random(sr.min, sr.max * s_equip.lv / 10);
			}
		}
		// Guide progress flag, set only once.
		if (e.equipId == Define.GUIDE_REFINE_EQUIP_ID) {
			U_data u_data = myData.u_data.get();
			if (u_data.isRefine == 0) {
				u_data.isRefine = 1;
				u_data.update();
			}
		}
		// Returns the pending rolls; nothing is written to the piece until replace.
		return Result((byte) 0, type[0], value[0], type[1], value[1], type[2], value[2]);
	}

	/**
	 * 装备洗练替换
	 * 
	 * @param id
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.EQUIP_REPLACE)
	public Object[] replace(int id) {
		UserData myData = data();
		// The target is the cached piece; the id argument appears only in the log.
		if (e == null) {
			Log.Error("EQUIP_REPLACE error ===========userId=" + myData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		if (type == null)
			return Result((byte) 2);
		// Slots with type 0 keep their stored attribute.
		if (type[0] > 0) {
			e.attribType1 = type[0];
			e.attribValue1 = value[0];
		}
		if (type[1] > 0) {
			e.attribType2 = type[1];
			e.attribValue2 = value[1];
		}
		if (type[2] > 0) {
			e.attribType3 = type[2];
			e.attribValue3 = value[2];
		}
		e.update();
		if (e.state == 1) {
			myData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP);
			Activity2.activity30(myData);
		}
		return Result((byte) 0);
	}

	/**
	 * Clears the cache so the next baptize reloads from stored attributes.
	 */
	@RemoteMethod(Protocol.EQUIP_EXITREFINE)
	public void quitExit() {
		type = null;
		value = null;
		e = null;
	}

	/**
	 * Counts worn pieces whose config quality equals the given value.
	 */
	private int installEquipQualitySum(UserData userData, byte quality) {
		int sum = 0;
		Array<U_equip> array = userData.u_equip.get(true, "state=1");
		for (U_equip bean : array) {
			S_equip s_equip = SystemData.data.s_equip.get(bean.equipId);
			if (s_equip.quality == quality)
				sum++;
		}
		return sum;
	}

	/**
	 * 专属装备兑换
	 * 
	 * @param equipId
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.EQUIP_EXCHANGE)
	public Object[] exchange(int equipId) {
		UserData myData = data();
		S_equip s_equip = SystemData.data.s_equip.get(equipId);
		if (s_equip == null) {
			Log.Error("EQUIP_EXCHANGE error ===========userId=" + myData.UserID + ",equipId=" + equipId);
			return Result((byte) 1);
		}
		// Only quality 3 and above can be exchanged.
		if (s_equip.quality < 3)
			return Result((byte) 2);
		// Both prop shortfalls share status 3.
		if (Bag.getPropSum(myData, s_equip.exchangeUsePropId1) < s_equip.exchangeUsePropSum1)
			return Result((byte) 3);
		if (Bag.getPropSum(myData, s_equip.exchangeUsePropId2) < s_equip.exchangeUsePropSum2)
			return Result((byte) 3);
		U_attribute u_attribute = myData.u_attribute.get();
		if (u_attribute.gold < s_equip.exchangeUseGold)
			return Result((byte) 4);
		Bag.subProp(myData, s_equip.exchangeUsePropId1, s_equip.exchangeUsePropSum1);
		Bag.subProp(myData, s_equip.exchangeUsePropId2, s_equip.exchangeUsePropSum2);
		Bag.subValueProp(myData, (short) 10000, s_equip.exchangeUseGold, Bag.MODULE_NULL);
		Bag.addEquip(myData, s_equip.equipId);
		// Quality 4 exchanges are announced server-wide.
		if (s_equip.quality == 4)
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 6, (short) 2, u_attribute.nickname, s_equip.equipName);
		Mission.exchange(myData, equipId);
		return Result((byte) 0);
	}
}
