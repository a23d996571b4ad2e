/*
 * Builds a mercenary's attributes from its level's career row and its owned treasures, keeping
 * each source in its own Value slot. fresh rebuilds only the slots it is given, sums all slots
 * into a battle value, saves that on the U_merc record, then refreshes the hero attributes.
 */
package game.data.attrib;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_career;
import game.data.bean.S_merc;
import game.data.bean.S_merc_treasure;
import game.data.bean.S_merc_treasure_upgrade;
import game.data.bean.U_merc;
import game.data.bean.U_merc_treasure;

import ge.db.Array;

/**
 * @Description 仙侣属性
 */
public class MercAttrib {
	private UserData userData;
	private U_merc u_merc;
	public final Value value;
	public MercAttrib(UserData userData, U_merc u_merc) {
		this.userData = userData;
		this.u_merc = u_merc;
		S_merc s_merc=SystemData.data.s_merc.get(u_merc.mercId);
		// The merc config's mercId fills the careerId argument, and mercId, fashionId and wingId
		// are passed as zero.
		this.value=new Value(userData,u_merc.id,s_merc.name,s_merc.mercId,u_merc.lv,(byte)0,(short)0,(short)0);
	}
	
	void fresh(UserAttrib.Type... types) {
		for (UserAttrib.Type type : types) {
			int i = type.ordinal();
			switch (type) {
				case LV:
					// v(i) returns a new zeroed row, so recomputing a source replaces its old
					// numbers instead of adding to them.
					lv(value.v(i));
					break;
				case TREASURE:
					treasure(value.v(i));
					break;
			}
		}
		// With no types nothing is summed or saved, but the hero refresh below still runs.
		if (types.length > 0) {
			value.sum();
			u_merc.battleValue=value.battleValue();
			u_merc.update();
		}
		// 仙灵战力影响
		userData.attrib.freshHeroAttrib(UserAttrib.Type.MERC_ATTRIB_TO_HERO);
	}

	private void lv(int[] v) {
		// The key is mercId-lv, so merc 3 at level 5 reads "3-5"; index 0 of v is left unused.
		S_career s_career = SystemData.data.s_career.get(u_merc.mercId + "-" + u_merc.lv);
		v[1] += s_career.atk;
		v[2] += s_career.def;
		v[3] += s_career.hp;
		v[4] += s_career.dodge;
		v[5] += s_career.mp;
		v[6] += s_career.hit;
		v[7] += s_career.crit;
	}

	private void treasure(int[] v) {
		Array<U_merc_treasure> array = userData.u_merc_treasure.get(true, "mercId=" + u_merc.mercId);
		for (U_merc_treasure bean : array) {
			S_merc_treasure s_merc_treasure = SystemData.data.s_merc_treasure.get(bean.treasureId);
			v[s_merc_treasure.addAttribType] += s_merc_treasure.addAttribSum;
			// 宝物强化 一个宝物只有一个功能,升级是叠加
			if (bean.upgradeLv > 0) {
				S_merc_treasure_upgrade s_merc_treasure_upgrade = SystemData.data.s_merc_treasure_upgrade
						.get(s_merc_treasure.type + "-" + bean.upgradeLv);
				v[s_merc_treasure.addAttribType] += s_merc_treasure_upgrade.attribValue;
			}
		}
	}
}
