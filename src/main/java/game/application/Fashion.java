/*
 * Handles wearing and removing fashions and wings, and evolving wings with gold and prop 1317.
 * wear stores the chosen id in the player's attribute record, then copies both ids into t_attrib
 * and t_scene so all three records stay consistent. upgrade reads its cost from a per-level config
 * row and refreshes wing attributes only when that wing is worn.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_fashion;
import game.data.bean.S_fashion_upgrade;
import game.data.bean.T_attrib;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.data.bean.U_fashion;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.log.Log;
import ge.net.Application;

/**
 * 时装业务
 */
public class Fashion extends Application {

	/**
	 * 时装穿戴
	 * 
	 * @param fashionId
	 * @param type
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.FASHION_WEAR)
	public Object[] wear(short fashionId, byte type) {
		if (type < 1 || type > 2)
			return Result((byte) 1);
		UserData myData = data();
		U_fashion u_fashion = myData.u_fashion.get(fashionId);
		if (u_fashion == null) {
			Log.Error("FASHION_WEAR error ===========userId=" + myData.UserID + ",fashionId=" + fashionId);
			return Result((byte) 2);
		}
		S_fashion s_fashion = SystemData.data.s_fashion.get(fashionId);
		U_attribute u_attribute = myData.u_attribute.get();
		// Config type 1 is a fashion and anything else a wing; wearing overwrites any previously
		// worn id.
		if (s_fashion.type == 1) {// 时装
			if (type == 1)
				u_attribute.fashionId = fashionId;
			else {
				// Removing works only on the worn id; 0 means nothing is worn.
				if (u_attribute.fashionId != fashionId)
					return Result((byte) 3);
				u_attribute.fashionId = 0;
			}
			myData.attrib.freshHeroAttrib(UserAttrib.Type.FASHION);

		} else {// 羽翼
			if (type == 1)
				u_attribute.wingId = fashionId;
			else {
				if (u_attribute.wingId != fashionId)
					return Result((byte) 4);
				u_attribute.wingId = 0;
			}
			myData.attrib.freshHeroAttrib(UserAttrib.Type.WING);
		}
		u_attribute.update();
		T_attrib t_attrib = myData.t_attrib.get(u_attribute.userId);
		// Both ids are copied whichever one changed.
		t_attrib.fashionId = u_attribute.fashionId;
		t_attrib.wingId = u_attribute.wingId;
		t_attrib.update();
		T_scene t_scene = myData.t_scene.get(myData.UserID);
		t_scene.fashionId = u_attribute.fashionId;
		t_scene.wingId = u_attribute.wingId;
		t_scene.update();
		return Result((byte) 0);
	}

	/**
	 * 时装进化
	 * 
	 * @param wingId
	 * @return [状态]
	 */
	@RemoteMethod(Protocol.FASHION_UPGRADE)
	public Object[] upgrade(short wingId) {
		UserData myData = data();
		U_fashion u_fashion = myData.u_fashion.get(wingId);
		if (u_fashion == null) {
			Log.Error("FASHION_UPGRADE error ===========userId=" + myData.UserID + ",wingId=" + wingId);
			return Result((byte) 1);
		}
		S_fashion s_fashion = SystemData.data.s_fashion.get(wingId);
		if (s_fashion.type != 2)// 是羽翼类型
			return Result((byte) 2);
		if (s_fashion.type != u_fashion.type)// 类型对应
			return Result((byte) 3);
		if (u_fashion.upgradeLv >= s_fashion.maxUpgradeLv)// 已进化到最大等级
			return Result((byte) 4);
		// Key is "wingId-nextLevel": wing 5 at level 2 reads "5-3".
		S_fashion_upgrade s_fashion_upgrade = SystemData.data.s_fashion_upgrade.get(wingId + "-" + (u_fashion.upgradeLv + 1));
		U_attribute u_attribute = myData.u_attribute.get();
		if (u_attribute.gold < s_fashion_upgrade.useGold)// 不够金币
			return Result((byte) 5);
		if (Bag.getPropSum(myData, (short) 1317) < s_fashion_upgrade.usePropSum)// 道具不足
			return Result((byte) 6);
		Bag.subProp(myData, (short) 1317, s_fashion_upgrade.usePropSum);
		Bag.subValueProp(myData, (short) 10000, s_fashion_upgrade.useGold, Bag.MODULE_NULL);
		u_fashion.upgradeLv++;
		u_fashion.update();
		// Attributes are refreshed only if this wing is worn.
		if (u_attribute.wingId == wingId)
			myData.attrib.freshHeroAttrib(UserAttrib.Type.WING);
		return Result((byte) 0);
	}
}
