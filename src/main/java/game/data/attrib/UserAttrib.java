/*
 * Holds one HeroAttrib and one MercAttrib per merc id and refreshes them by attribute type. After
 * each refresh it reads the user's battle value from t_attrib, stores it in u_attribute and copies
 * it to the scene row. When iSsave is true, it also updates arena, union and rank, and on an
 * increase it reports to activity, target and achievement code. init must run before the refresh
 * methods, since it sets u_attribute and heroAttrib.
 */
package game.data.attrib;

import game.application.Achievement;
import game.application.Activity2;
import game.application.Arena;
import game.application.OpenService;
import game.application.Rank;
import game.application.Union;
import game.data.UserData;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.data.bean.U_merc;

import java.util.HashMap;
import java.util.Iterator;

/**
 * @Description 玩家整体属性
 */
public class UserAttrib {
	private UserData userData;
	private HeroAttrib heroAttrib;

	public static enum Type {
		LV,// 玩家基础属性
		EQUIP, SUIT_EQUIP, FASHION, WING, SUIT_FASHION, TITLE, // 装备,外观,称号
		PASSIVE_SKILL, // 被动技能
		TREASURE,// 宝物
		GODHOOD, // 神身
		MERC_ATTRIB_TO_HERO, // 仙侣加成玩家战力(也属于玩家属性)
		UNION_SKILL, // 联盟科技
	}

	/**
	 * Keyed by mercId. Calling addMercAttrib again for the same merc replaces its entry.
	 */
	private HashMap<Byte, MercAttrib> mercs = new HashMap<Byte, MercAttrib>();
	private U_attribute u_attribute;

	public UserAttrib(UserData userData) {
		this.userData = userData;
	}

	public void init() {
		this.u_attribute = userData.u_attribute.get();
		this.heroAttrib = new HeroAttrib(userData);
		// Passing every type rebuilds every hero source once.
		freshHeroAttrib(Type.values());
		Iterator<U_merc> iterator = userData.u_merc.it();
		while (iterator.hasNext()) {
			addMercAttrib(iterator.next(),Type.values());
		}
	}
	/**
	 * 刷新用户战力
	 * @param type
	 */
	public void freshHeroAttrib(Type... type) {
		heroAttrib.fresh(type);
		totalBattleValue();
	}
	/**
	 * 刷新某个仙侣战力
	 * @param type
	 */
	public void addMercAttrib(U_merc u_merc,Type... type) {
		MercAttrib mercAttrib = new MercAttrib(userData, u_merc);
		this.mercs.put(u_merc.mercId, mercAttrib);
		mercAttrib.fresh(type);
		totalBattleValue();
	}
	/**
	 * 刷新某个仙侣战力值
	 * @param mercId
	 * @param type
	 */
	public void freshMercAttrib(byte mercId, Type... type) {
		// The mercId must already have been added, or get returns null and this throws.
		mercs.get(mercId).fresh(type);
		totalBattleValue();
	}
	private void totalBattleValue() {
		int oldBattleValue=u_attribute.totalBattleValue;
		// The previous value is kept so the change can be measured below.
		u_attribute.totalBattleValue = userData.t_attrib.get(u_attribute.userId).battleValue;
		u_attribute.update();
		if(userData.iSsave()) {
			//活动3
			if (u_attribute.totalBattleValue > oldBattleValue) {
				Activity2.activity3(userData, u_attribute.totalBattleValue);
				//目标系统
				OpenService.targetBattleValue(userData, u_attribute.totalBattleValue);
				//成就
				Achievement.achievementTotal(userData, Achievement.BATTLE_VALUE, u_attribute.totalBattleValue - oldBattleValue);
			}
			//竞技场
			Arena.updateBattleValue(u_attribute.arenaRank, u_attribute.lv, u_attribute.totalBattleValue);
			//联盟
			Union.update_union_lv_battleValue(userData);
			//排行
			Rank.setRank(Rank.T.BATTLE_VALUE, userData.UserID, u_attribute.totalBattleValue, 0);
		}
		
		

		// The scene row is updated whether or not iSsave is true.
		T_scene t_scene = userData.t_scene.get(userData.UserID);
		t_scene.lv = u_attribute.lv;
		t_scene.battleValue = u_attribute.totalBattleValue;
		t_scene.update();

	}

}
