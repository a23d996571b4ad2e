/*
 * Adds up a player's own stats from the career level table, equipped gear with upgrades and gems,
 * equipment sets, fashion, the wing, fashion sets, the title, passive skills, godhood prayers and
 * a share of merc stats. fresh goes through the requested types and hands each source method the
 * int array that value holds for that type's ordinal. Each method adds into slots 1 to 7 (atk,
 * def, hp, dodge, mp, hit, crit) or into a slot named by config. It then writes the battle value
 * of that array into its own column of the user's T_battle_value row and updates the row.
 * value.sum() runs after any non-empty call.
 */
package game.data.attrib;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_career;
import game.data.bean.S_equip;
import game.data.bean.S_equip_suit;
import game.data.bean.S_equip_upgrade;
import game.data.bean.S_fashion;
import game.data.bean.S_fashion_suit;
import game.data.bean.S_fashion_upgrade;
import game.data.bean.S_godhood_pray;
import game.data.bean.S_prop;
import game.data.bean.S_skill_passive;
import game.data.bean.S_title;
import game.data.bean.T_attrib;
import game.data.bean.T_battle_value;
import game.data.bean.U_attribute;
import game.data.bean.U_equip;
import game.data.bean.U_fashion;
import game.data.bean.U_godhood;
import game.data.bean.U_merc;
import game.data.bean.U_title;
import game.utils.Define;
import game.utils.TimeUtils;

import ge.db.Array;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @Description 玩家属性
 */
public class HeroAttrib {
	
	private UserData userData;
	private final Value value;
	private U_attribute u_attribute;
	/**
	 * Created on the first fresh call, not in the constructor. Each source method overwrites only
	 * its own column of this row.
	 */
	private T_battle_value t_battle_value;
	
	public HeroAttrib(UserData userData) {
		this.u_attribute=userData.u_attribute.get();
		this.userData = userData;
		this.value=new Value(userData,userData.UserID,u_attribute.nickname,u_attribute.careerId,u_attribute.lv,
				u_attribute.mercId,u_attribute.fashionId,u_attribute.wingId);
	}

	void fresh(UserAttrib.Type... types) {
		if (t_battle_value == null) {
			// Every numeric column starts at zero, so a column stays 0 until its type is
			// refreshed.
			t_battle_value = new T_battle_value(userData.t_battle_value, userData.UserID, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		}
		for (UserAttrib.Type type : types) {
			// The enum ordinal picks the Value slot, so reordering UserAttrib.Type changes which
			// array each source writes to.
			int i = type.ordinal();
			switch (type) {
				case LV:
					lv(value.v(i));
					break;
				case EQUIP:
					equip(value.v(i));
					break;
				case SUIT_EQUIP:
					suitEquip(value.v(i));
					break;
				case FASHION:
					fashion(value.v(i));
					break;
				case WING:
					wing(value.v(i));
					break;
				case SUIT_FASHION:
					suitFashion(value.v(i));
					break;
				case TITLE:
					title(value.v(i));
					break;
				case PASSIVE_SKILL:
					passiveSkill(value.v(i));
					break;
				case GODHOOD:
					godhood(value.v(i));
					break;
				case MERC_ATTRIB_TO_HERO:
					mercAttribToHero(value.v(i));
					break;
			}
		}
		// A call with no types changes nothing and skips the sum.
		if (types.length > 0) {
			value.sum();
		}
	}

	private void lv(int[] v) {
		// The key joins career and level, e.g. careerId 2 at lv 30 gives "2-30". A missing row
		// leaves s_career null, and the next line throws.
		S_career s_career = SystemData.data.s_career.get(u_attribute.careerId + "-" + u_attribute.lv);
		v[1] += s_career.atk;
		v[2] += s_career.def;
		v[3] += s_career.hp;
		v[4] += s_career.dodge;
		v[5] += s_career.mp;
		v[6] += s_career.hit;
		v[7] += s_career.crit;
		t_battle_value.lv = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void equip(int[] v) {
		// Only equipment rows matching state=1 count.
		Array<U_equip> array = userData.u_equip.get(true, "state=1");
		for (U_equip u_equip : array) {
			S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
			// The config's attribType chooses the slot, so it must be a valid index of v.
			v[s_equip.attribType] += s_equip.attribValue;
			// 强化
			if (u_equip.upgradeLv > 0) {
				// The upgrade row is keyed by part and quality, not by level. The bonus grows
				// linearly, e.g. attribFactor 5 at upgradeLv 4 adds 20 to the same slot as the
				// base stat.
				S_equip_upgrade s_equip_upgrade = SystemData.data.s_equip_upgrade.get(s_equip.partType + "-" + s_equip.quality);
				v[s_equip.attribType] += s_equip_upgrade.attribFactor * u_equip.upgradeLv;
			}
			// 宝石
			if (u_equip.attribType1 > 0) {
				// Each of the three extra slots is skipped when its type is 0.
				v[u_equip.attribType1] += u_equip.attribValue1;
			}
			if (u_equip.attribType2 > 0) {
				v[u_equip.attribType2] += u_equip.attribValue2;
			}
			if (u_equip.attribType3 > 0) {
				v[u_equip.attribType3] += u_equip.attribValue3;
			}
		}
		t_battle_value.equip = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void suitEquip(int[] v) {
		Array<U_equip> array = userData.u_equip.get(true, "state=1");
		// Counts equipped pieces per suitId. Pieces with suitId 0 are not counted.
		HashMap<Byte, Byte> hashMap = new HashMap<Byte, Byte>();
		for (U_equip bean : array) {
			S_equip s_equip = SystemData.data.s_equip.get(bean.equipId);
			if (s_equip.suitId > 0) {
				byte suitSum = 1;
				if (hashMap.containsKey(s_equip.suitId)) {
					suitSum = (byte) (hashMap.get(s_equip.suitId) + 1);
				}
				hashMap.put(s_equip.suitId, suitSum);
			}
		}
		Set<Map.Entry<Byte, Byte>> set = hashMap.entrySet();
		Iterator<Map.Entry<Byte, Byte>> iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry<Byte, Byte> entry = iterator.next();
			S_equip_suit s_equip_suit = SystemData.data.s_equip_suit.get(entry.getKey());
			// The thresholds add up: 5 pieces give the first and second bonus, 7 give all three,
			// and 2 give none.
			if (entry.getValue() >= 3) {
				v[s_equip_suit.attribType1] += s_equip_suit.attribValue1;
			}
			if (entry.getValue() >= 5) {
				v[s_equip_suit.attribType2] += s_equip_suit.attribValue2;
			}
			if (entry.getValue() >= 7) {
				v[s_equip_suit.attribType3] += s_equip_suit.attribValue3;
			}
		}
		t_battle_value.equipSuit = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void fashion(int[] v) {
		// Every type=1 fashion row the player has adds its full table stats.
		Array<U_fashion> array = userData.u_fashion.get(true, "type=1");
		for (U_fashion u_fashion : array) {
			S_fashion s_fashion = SystemData.data.s_fashion.get(u_fashion.fashionId);
			v[1] += s_fashion.addAtk;
			v[2] += s_fashion.addDef;
			v[3] += s_fashion.addHp;
			v[4] += s_fashion.addDodge;
			v[5] += s_fashion.addMp;
			v[6] += s_fashion.addHit;
			v[7] += s_fashion.addCrit;
		}
		t_battle_value.fashion = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void wing(int[] v) {
		// wingId is a key into the player's u_fashion rows. That row's fashionId then picks the
		// s_fashion config.
		if (u_attribute.wingId > 0) {
			U_fashion u_fashion = userData.u_fashion.get(u_attribute.wingId);
			S_fashion s_fashion = SystemData.data.s_fashion.get(u_fashion.fashionId);
			v[1] += s_fashion.addAtk;
			v[2] += s_fashion.addDef;
			v[3] += s_fashion.addHp;
			v[4] += s_fashion.addDodge;
			v[5] += s_fashion.addMp;
			v[6] += s_fashion.addHit;
			v[7] += s_fashion.addCrit;
			if (u_fashion.upgradeLv > 0) {
				// The upgrade row is keyed by fashion and level, e.g. "301-3", and adds on top of
				// the base fashion stats.
				S_fashion_upgrade s_fashion_upgrade = SystemData.data.s_fashion_upgrade.get(u_fashion.fashionId + "-" + u_fashion.upgradeLv);
				v[1] += s_fashion_upgrade.addAtk;
				v[2] += s_fashion_upgrade.addDef;
				v[3] += s_fashion_upgrade.addHp;
				v[4] += s_fashion_upgrade.addDodge;
				v[5] += s_fashion_upgrade.addMp;
				v[6] += s_fashion_upgrade.addHit;
				v[7] += s_fashion_upgrade.addCrit;
			}
		}
		t_battle_value.wing = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void suitFashion(int[] v) {
		// For each type=2 row, the suit bonus applies only when the player also has the first
		// type=1 fashion config that shares its suitId.
		Array<U_fashion> array = userData.u_fashion.get(true, "type=2");
		for (U_fashion u_fashion : array) {
			S_fashion wing = SystemData.data.s_fashion.get(u_fashion.fashionId);
			Array<S_fashion> arr_s_fashion = SystemData.data.s_fashion.get(true, "type=1", "suitId=" + wing.suitId);
			if (arr_s_fashion.size() > 0) {
				S_fashion s_fashion = arr_s_fashion.get(0);
				U_fashion bean = userData.u_fashion.get(s_fashion.fashionId);
				if (bean != null) {
					S_fashion_suit s_fashion_suit = SystemData.data.s_fashion_suit.get(wing.suitId);
					v[1] += s_fashion_suit.addAtk;
					v[2] += s_fashion_suit.addDef;
					v[3] += s_fashion_suit.addHp;
					v[4] += s_fashion_suit.addDodge;
					v[5] += s_fashion_suit.addMp;
					v[6] += s_fashion_suit.addHit;
					v[7] += s_fashion_suit.addCrit;
				}
			}
		}
		t_battle_value.fashionSuit = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void title(int[] v) {
		if (u_attribute.titleId > 0) {
			U_title u_title = userData.u_title.get(u_attribute.titleId);
			// An endTime of 0 never expires. Any other title counts only while its endTime is
			// later than the current timestamp.
			if (u_title.endTime == 0 || u_title.endTime > TimeUtils.getCurTimestamp()) {
				S_title s_title = SystemData.data.s_title.get(u_title.titleId);
				v[1] += s_title.addAtk;
				v[2] += s_title.addDef;
				v[3] += s_title.addHp;
				v[4] += s_title.addDodge;
				v[5] += s_title.addMp;
				v[6] += s_title.addHit;
				v[7] += s_title.addCrit;
			}
		}
		t_battle_value.title = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void passiveSkill(int[] v) {
		// functionType values above 7 are not stat slots and are skipped.
		int maxAttribType = 7;
		if (u_attribute.passiveSkillId1 > 0) {
			S_skill_passive s_skill_passive = SystemData.data.s_skill_passive.get(u_attribute.passiveSkillId1);
			if (s_skill_passive.functionType <= maxAttribType) {
				// For the first skill only, atk and def scale by a tenth. With lv 25, value1 4 and
				// value2 10, atk gets 25*4/10+10 = 20, while other slots get 25*4+10 = 110.
				if(s_skill_passive.functionType==1 || s_skill_passive.functionType==2) {
					//攻防
					v[s_skill_passive.functionType] += u_attribute.lv * s_skill_passive.value1 / 10 + s_skill_passive.value2;
				}else {
					v[s_skill_passive.functionType] += u_attribute.lv * s_skill_passive.value1 + s_skill_passive.value2;
				}
			}
		}
		// The second and third skills use the unscaled formula for every slot, atk and def
		// included.
		if (u_attribute.passiveSkillId2 > 0) {
			S_skill_passive s_skill_passive = SystemData.data.s_skill_passive.get(u_attribute.passiveSkillId2);
			if (s_skill_passive.functionType <= maxAttribType) {
				v[s_skill_passive.functionType] += u_attribute.lv * s_skill_passive.value1 + s_skill_passive.value2;
			}
		}
		if (u_attribute.passiveSkillId3 > 0) {
			S_skill_passive s_skill_passive = SystemData.data.s_skill_passive.get(u_attribute.passiveSkillId3);
			if (s_skill_passive.functionType <= maxAttribType) {
				v[s_skill_passive.functionType] += u_attribute.lv * s_skill_passive.value1 + s_skill_passive.value2;
			}
		}
		t_battle_value.passiveSkill = Value.attribToBattleValue(v);
		t_battle_value.update();
	}

	private void godhood(int[] v) {
		Iterator<U_godhood> iterator = userData.u_godhood.it();
		while (iterator.hasNext()) {
			U_godhood u_godhood = iterator.next();
			// prayId<(prayId+1) selects every prayer of this god up to and including the current
			// one, e.g. prayId 3 returns ids up to 3.
			Array<S_godhood_pray> array = SystemData.data.s_godhood_pray.get(true, "godId=" + u_godhood.godId,
					"prayId<" + (u_godhood.prayId + 1));
			for (S_godhood_pray s_godhood_pray : array) {
				// Only type 1 prayers give stats, and targetId names the slot.
				if (s_godhood_pray.type == 1) {
					v[s_godhood_pray.targetId] += s_godhood_pray.targetValue;
				}
			}
		}
		t_battle_value.godhood = Value.attribToBattleValue(v);
		t_battle_value.update();
	}
	
	/*
	 * 仙侣属性共享，按道具提高加成比例
	 */
	private void mercAttribToHero(int[] v) {
		// A base percentage plus the functionSum of the prop on each merc that has propId>0.
		int totalRate=Define.MERC_ATTRIB_TO_HERO;
		Array<U_merc> arr=userData.u_merc.get(true, "propId>0");
		for(U_merc u_merc:arr) {
			S_prop s_prop=SystemData.data.s_prop.get(u_merc.propId);
			totalRate+=s_prop.functionSum;
		}
		
		Iterator<T_attrib> iterator = userData.t_attrib.it();
		while (iterator.hasNext()) {
			T_attrib t_attrib = iterator.next();
			// Only t_attrib rows with careerId above 10 are shared. The multiplication runs before
			// integer division, e.g. atk 1000 at totalRate 30 adds 300.
			if(t_attrib.careerId>10) {
				v[1] += t_attrib.atk * totalRate/100;
				v[2] += t_attrib.def * totalRate/100;
				v[3] += t_attrib.hp * totalRate/100;
				v[4] += t_attrib.dodge * totalRate/100;
				v[5] += t_attrib.mp * totalRate/100;
				v[6] += t_attrib.hit * totalRate/100;
				v[7] += t_attrib.crit * totalRate/100;
			}
		}
		
		t_battle_value.mercToHero = Value.attribToBattleValue(v);
		t_battle_value.update();
	}
}
