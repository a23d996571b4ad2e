/*
 * Handles selling, equipping and levelling treasures, which attach to mercenaries through
 * U_merc_treasure.mercId, where 0 means unattached. Upgrade costs and sale refunds come from
 * S_merc_treasure_upgrade rows keyed by treasure type and level joined with a dash, so type 2 at
 * level 5 uses key 2-5. Every change to a worn treasure ends by refreshing that mercenary's
 * treasure attributes.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_merc_treasure;
import game.data.bean.S_merc_treasure_upgrade;
import game.data.bean.U_attribute;
import game.data.bean.U_merc_treasure;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;

import java.util.Iterator;

public class Treasure extends Application {

	// 出售宝物
	@RemoteMethod(Protocol.TREASURE_SELL)
	public Object[] sell(int id) {

		UserData myData = data();
		U_merc_treasure u_merc_treasure = myData.u_merc_treasure.get(id);
		if (u_merc_treasure == null) {
			Log.Error("TREASURE_SELL error ===========userId=" + myData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		// mercId is read before sellTreasure deletes the record, so the holder can still be
		// refreshed afterwards.
		byte tempMercId = u_merc_treasure.mercId;
		S_merc_treasure s_merc_treasure = SystemData.data.s_merc_treasure
				.get(u_merc_treasure.treasureId);

		// 出售宝物
		sellTreasure(myData, s_merc_treasure, u_merc_treasure);

		if (tempMercId > 0) {
			myData.attrib.freshMercAttrib(tempMercId, UserAttrib.Type.TREASURE);
		}
		return Result((byte) 0);
	}

	/**
	 * 出售宝物
	 * 
	 * @Param userData
	 * @Param s_merc_treasure
	 * @Param u_merc_treasure
	 */
	public static void sellTreasure(UserData userData, S_merc_treasure s_merc_treasure, U_merc_treasure u_merc_treasure) {

		// The refund is the base sellSoul, plus the sellSoul and sellGold of the row for the
		// current level if the treasure was upgraded; an unlevelled treasure returns no prop
		// 10000.
		int sellSoul = s_merc_treasure.sellSoul;
		int sellGold = 0;
		if (u_merc_treasure.upgradeLv > 0) {
			S_merc_treasure_upgrade s_merc_treasure_upgrade = SystemData.data.s_merc_treasure_upgrade
					.get(s_merc_treasure.type + "-" + u_merc_treasure.upgradeLv);
			sellSoul += s_merc_treasure_upgrade.sellSoul;
			sellGold += s_merc_treasure_upgrade.sellGold;
		}
		u_merc_treasure.del();

		Bag.addValueProp(userData, (short) 10004, sellSoul);
		Bag.addValueProp(userData, (short) 10000, sellGold);
	}

	/**
	 * 穿戴宝物
	 * 
	 * @param id
	 * @param mercId
	 * @return 成功0，1宝物不存在，3该宝物已穿戴，4佣兵不存在，5该宝物未穿戴。
	 */
	@RemoteMethod(Protocol.TREASURE_WEAR)
	public Object[] wear(int id, byte mercId) {

		UserData userData = data();
		U_merc_treasure u_merc_treasure = userData.u_merc_treasure.get(id);
		if (u_merc_treasure == null) {
			Log.Error("TREASURE_WEAR error ===========userId=" + userData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		byte tempMercId = mercId;
		// A positive mercId equips and anything else unequips; a treasure already worn must be
		// taken off before it can go to another mercenary.
		if (mercId > 0) {
			if (u_merc_treasure.mercId > 0) {
				return Result((byte) 3);
			}
			if (userData.u_merc.get(mercId) != null) {
				S_merc_treasure s_merc_treasure = SystemData.data.s_merc_treasure
						.get(u_merc_treasure.treasureId);
				Array<U_merc_treasure> array = userData.u_merc_treasure
						.get(true, "mercId=" + mercId);
				U_merc_treasure bean;
				S_merc_treasure smt;
				// At most one treasure of the same type already on that mercenary is released, so
				// wearing swaps it out rather than stacking two of one type.
				for (Iterator<U_merc_treasure> iterator = array.iterator(); iterator.hasNext();) {
					bean = iterator.next();
					smt = SystemData.data.s_merc_treasure.get(bean.treasureId);
					if (!(smt.type == s_merc_treasure.type)) {
						continue;
					}
					bean.mercId = 0;
					bean.update();
					break;
				}
				u_merc_treasure.mercId = mercId;
				u_merc_treasure.update();
				userData.attrib.freshMercAttrib(tempMercId, UserAttrib.Type.TREASURE);
				return Result((byte) 0);
			} else {
				return Result((byte) 4);
			}
		} else {
			// Unequipping refreshes the mercenary that wore the treasure, not the argument, which
			// is 0 or negative here.
			if (u_merc_treasure.mercId == 0) {
				return Result((byte) 5);
			}
			tempMercId = u_merc_treasure.mercId;
		}
		u_merc_treasure.mercId = 0;
		u_merc_treasure.update();
		userData.attrib.freshMercAttrib(tempMercId, UserAttrib.Type.TREASURE);
		return Result((byte) 0);
	}

	/**
	 * 宝物升级
	 * 
	 * @param id
	 * @return 成功0，1宝物不存在，2不能超过主君等级，3不能超过最大强化等级，4银币不足，5魂魄不足。
	 */
	@RemoteMethod(Protocol.TREASURE_UPGRADE)
	public Object[] upgrade(int id) {

		UserData userData = data();
		U_merc_treasure u_merc_treasure = userData.u_merc_treasure.get(id);
		if (u_merc_treasure == null) {
			Log.Error("TREASURE_UPGRADE error ===========userId=" + userData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		U_attribute u_attribute = userData.u_attribute.get();
		// The level is capped first by the lord level, then by maxUpgradeLv; at lord level 10, a
		// treasure at level 10 fails with 2.
		if (u_merc_treasure.upgradeLv >= u_attribute.lv) {
			return Result((byte) 2);
		}
		int oldUpgradeLv = u_merc_treasure.upgradeLv;
		S_merc_treasure s_merc_treasure = SystemData.data.s_merc_treasure
				.get(u_merc_treasure.treasureId);
		if (oldUpgradeLv >= s_merc_treasure.maxUpgradeLv) {
			return Result((byte) 3);
		}

		// Costs come from the row for the next level, and both gold and soul must suffice before
		// either is taken.
		S_merc_treasure_upgrade s_merc_treasure_upgrade = SystemData.data.s_merc_treasure_upgrade
				.get(s_merc_treasure.type + "-" + (u_merc_treasure.upgradeLv + 1));
		if (u_attribute.gold < s_merc_treasure_upgrade.useGold) {
			return Result((byte) 4);
		}
		if (u_attribute.soul < s_merc_treasure_upgrade.useSoul) {
			return Result((byte) 5);
		}
		u_merc_treasure.upgradeLv++;
		u_merc_treasure.update();

		Bag.subValueProp(userData, (short) 10004, s_merc_treasure_upgrade.useSoul, Bag.MODULE_NULL);
		Bag.subValueProp(userData, (short) 10000, s_merc_treasure_upgrade.useGold, Bag.MODULE_NULL);

		if (u_merc_treasure.mercId > 0) {
			userData.attrib.freshMercAttrib(u_merc_treasure.mercId, UserAttrib.Type.TREASURE);
		}

		// The achievement is recorded only when this treasure sorts first among all of the
		// player's treasures by upgradeLv, descending.
		Array<U_merc_treasure> array = userData.u_merc_treasure.get(true);
		array.Desc("upgradeLv");
		if (array.get(0).id == u_merc_treasure.id) {
			Achievement.achievementHit(userData, Achievement.MERC_TREASURE_LV,
					u_merc_treasure.upgradeLv);
		}
		return Result((byte) 0);
	}
}
