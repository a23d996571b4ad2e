/*
 * Runs a robbery of another user's convoy against a mirror of that user. Entering loads the
 * target's data if needed, copies its scene entry, attributes and mercenary attributes into the
 * robber's tables, and sends the target's loadout. Leaving deletes those copies and exits the
 * robbery. Passing ends it through Convoy, with a win only on grade 1.
 */
package game.scene;

import game.application.Convoy;
import game.application.Mission;
import game.application.Scene;
import game.data.UserData;
import game.data.bean.S_map_info;
import game.data.bean.T_attrib;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.data.bean.U_equip;
import game.data.bean.U_merc;
import game.data.bean.U_skill;
import game.data.bean.U_union_skill;
import game.utils.Protocol;

import ge.db.Array;

import java.util.ArrayList;

public class TreasureConvoyEctype extends PVEEctype {

	private int userId;
	private T_scene t_scene;
	private T_attrib t_attrib;
	private T_attrib t_attrib_m;
	private UserData data1;
	private UserData data2;

	public TreasureConvoyEctype(short mapId, int userId) {
		super(mapId);
		this.userId = userId;
	}

	@Override
	public void into(Scene scene) {
		super.into(scene);
		data1 = scene.data();
		data2 = UserData.Get(userId);
		// The target may not be cached, so its data is loaded when empty.
		if (data2.isEmpty())
			data2.load();

		T_scene t_s = data2.t_scene.get(userId);
		T_attrib t_a = data2.t_attrib.get(userId);
		U_attribute ua = data2.u_attribute.get();
		ArrayList<Object> list = new ArrayList<>();
		U_merc um = data2.u_merc.get(ua.mercId);
		int id = 0;
		if (um != null) {
			T_attrib t_m = data2.t_attrib.get(um.id);
			// The copies go into the robber's own tables so the robber's view shows the target;
			// remove deletes them.
			t_attrib_m = new T_attrib(data1.t_attrib, t_m.id, t_m.nickname, t_m.careerId, t_m.lv, t_m.battleValue,
					t_m.atk, t_m.def, t_m.hp, t_m.dodge, t_m.mp, t_m.hit, t_m.crit, t_m.mercId, t_m.fashionId,
					t_m.wingId);
			id = t_m.id;
		}
		t_attrib = new T_attrib(data1.t_attrib, t_a.id, t_a.nickname, t_a.careerId, t_a.lv, t_a.battleValue, t_a.atk,
				t_a.def, t_a.hp, t_a.dodge, t_a.mp, t_a.hit, t_a.crit, t_a.mercId, t_a.fashionId, t_a.wingId);

		// The last argument links the mercenary copy by its attribute id, or is 0 when there is
		// none.
		t_scene = new T_scene(data1.t_scene, t_s.userId, t_s.nickname, t_s.careerId, t_s.lv, t_s.battleValue,
				t_s.achievement, t_s.totalPaySum, t_s.vipExperienceEndTime, t_s.charm, t_s.unionId, t_s.fashionId,
				t_s.wingId, t_s.titleId, t_s.weaponQuality, t_s.clothesQuality, id);
		// Payload: map id, two fixed shorts, target id, count and ids of skills with sn above -1,
		// passives, sockets of the equipped item with the lowest equipId, union skill count and
		// pairs, then mercenary id or 0.
		list.add(mapId);
		list.add((short) 1480);
		list.add((short) 410);
		list.add(userId);
		Array<U_skill> arr = data2.u_skill.get(true, "sn>-1");
		list.add(arr.size());
		for (U_skill u_skill : arr)
			list.add(u_skill.skillId);
		list.add(ua.passiveSkillId1);
		list.add(ua.passiveSkillId2);
		list.add(ua.passiveSkillId3);
		Array<U_equip> arr_gem = data2.u_equip.get(true, "state=1");
		arr_gem.Asc("equipId");
		U_equip u_equip = arr_gem.get(0);
		list.add(u_equip.socketType1);
		list.add(u_equip.socketType2);
		list.add(u_equip.socketType3);
		list.add(u_equip.socketType4);

		Array<U_union_skill> arr_union = data2.u_union_skill.get(true);
		list.add(arr_union.size());
		for (U_union_skill u_union_skill : arr_union) {
			list.add(u_union_skill.skillId);
			list.add(u_union_skill.lv);
		}
		list.add(um != null ? um.id : 0);
		call(Protocol.PVP_MIRROR, list.toArray());
	}

	public void clear() {

	}

	@Override
	public void remove(Scene scene) {
		super.remove(scene);
		t_scene.del();
		t_attrib.del();
		// This copy exists only when the target had a mercenary.
		if (t_attrib_m != null)
			t_attrib_m.del();
		Convoy.exitRob(data1.UserID, userId);
	}

	@Override
	public Object[] pass(S_map_info s_map_info, byte grade) {
		boolean isWin = grade == 1;
		int goldSum = Convoy.endRob(data1, userId, isWin);
		Mission.updateTask(data1, 13);
		return Result(s_map_info.mapId, userId, goldSum, isWin);
	}

}
