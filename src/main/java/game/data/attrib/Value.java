/*
 * Collects attribute rows from separate sources and sums them into atk, def, hp, dodge, mp, hit
 * and crit. The totals become a battle value through configured weights. The result is kept in a
 * T_attrib record that is created on the first sum and updated after that.
 */
package game.data.attrib;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_skill_passive;
import game.data.bean.S_union_skill;
import game.data.bean.T_attrib;
import game.data.bean.U_attribute;
import game.data.bean.U_union_skill;

import ge.db.Array;

/**
 * @Description 属性值汇总与战力计算
 */
public class Value {
	private UserData userData;
	private T_attrib t_attrib;
	private String nickname;
	private byte careerId;
	private byte lv;
	private byte mercId;
	private short fashionId;
	private short wingId;
	private int id;
	/**
	 * Weight for each attribute index, loaded once from battle value rows 1 to 7; index 0 stays
	 * zero.
	 */
	public static final int[] ratio;
	private static final int ATTRIB_NUM = 8;
	static {
		ratio = new int[ATTRIB_NUM];
		ratio[1] = SystemData.data.s_battle_value.get(1).battleValue;
		ratio[2] = SystemData.data.s_battle_value.get(2).battleValue;
		ratio[3] = SystemData.data.s_battle_value.get(3).battleValue;
		ratio[4] = SystemData.data.s_battle_value.get(4).battleValue;
		ratio[5] = SystemData.data.s_battle_value.get(5).battleValue;
		ratio[6] = SystemData.data.s_battle_value.get(6).battleValue;
		ratio[7] = SystemData.data.s_battle_value.get(7).battleValue;
	}
	/**
	 * One row per UserAttrib.Type ordinal; a row stays null until v fills it, and null rows are
	 * skipped when summing.
	 */
	private int[][] value = new int[UserAttrib.Type.values().length][];

	public Value(UserData userData, int id,String nickname, byte careerId, byte lv, byte mercId, short fashionId, short wingId) {
		this.id=id;
		this.userData = userData;
		this.nickname = nickname;
		this.careerId = careerId;
		this.lv = lv;
		this.mercId = mercId;
		this.fashionId = fashionId;
		this.wingId = wingId;
	}

	/**
	 * Weighted sum of indexes 1 to 7: atk 10 with weight 2 plus hp 100 with weight 1 gives 120.
	 */
	public static int attribToBattleValue(int[] v) {
		return v[1] * ratio[1] + v[2] * ratio[2] + v[3] * ratio[3] + v[4] * ratio[4] + v[5] * ratio[5] + v[6] * ratio[6]
				+ v[7] * ratio[7];
	}

	int[] v(int i) {
		value[i] = new int[ATTRIB_NUM];
		return value[i];
	}

	void sum() {
		int[] sum = new int[ATTRIB_NUM];
		for (int i = 0; i < value.length; i++) {
			if (value[i] != null) {
				for (int j = 0; j < value[i].length; j++) {
					sum[j] += value[i][j];
				}
			}
		}
		// 英雄第三被动技能按比例加攻、减防
		if (careerId < 10) {
			U_attribute ua = userData.u_attribute.get();
			if (ua.passiveSkillId3 > 0) {
				S_skill_passive s_skill = SystemData.data.s_skill_passive.get(ua.passiveSkillId3);
				// Percentages use integer division: atk 250 with value2 10 becomes 275, and def 99
				// with value1 10 loses 9 and drops to 90.
				if (s_skill.functionType == 18) {
					sum[1] += (sum[1] * s_skill.value2 / 100);
					sum[2] -= (sum[2] * s_skill.value1 / 100);
				}
			}
		}
		// Computed after the passive adjustment, so the skill also changes the battle value.
		int battleValue = attribToBattleValue(sum);
		
		if (t_attrib == null) {
			t_attrib = new T_attrib(userData.t_attrib, id, nickname, careerId, lv, battleValue, sum[1], sum[2], sum[3],
					sum[4], sum[5], sum[6], sum[7], mercId, fashionId, wingId);
		} else {
			t_attrib.battleValue = battleValue;
			t_attrib.atk = sum[1];
			t_attrib.def = sum[2];
			t_attrib.hp = sum[3];
			t_attrib.dodge = sum[4];
			t_attrib.mp = sum[5];
			t_attrib.hit = sum[6];
			t_attrib.crit = sum[7];
			t_attrib.update();
		}
		if (careerId < 10) {
			Array<U_union_skill> arr_u_union_skill = userData.u_union_skill.get(true, "lv>0");
			for (U_union_skill u_union_skill : arr_u_union_skill) {
				S_union_skill s_union_skill = SystemData.data.s_union_skill.get(u_union_skill.skillId);
				// Added after the weighted total, which is reset on each sum, so the bonus does
				// not build up across calls.
				t_attrib.battleValue += s_union_skill.rate * u_union_skill.lv;
			}
			t_attrib.update();
		}
	}

	public int battleValue() {
		// Fails until sum has run once, since t_attrib is only set there.
		return t_attrib.battleValue;
	}

}
