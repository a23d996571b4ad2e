/*
 * Runs an arena fight against a mirror of an opponent, either a player whose data may be loaded
 * just for this or an NPC from Arena. into copies the opponent's scene and attribute rows, plus a
 * mercenary's if there is one, into the challenger's tables. It then sends the opponent's skills
 * and gem sockets with PVP_MIRROR, and remove deletes those copies. pass settles the ranking
 * through Arena and grants level-based experience and gold to the challenger.
 */
package game.scene;

import game.application.Arena;
import game.application.Bag;
import game.application.Mission;
import game.application.Scene;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_arena_npc;
import game.data.bean.S_lv;
import game.data.bean.S_map_info;
import game.data.bean.S_merc;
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

public class ArenaEctype extends PVEEctype {
	private T_scene t_scene;
	private T_attrib t_attrib;
	private T_attrib t_attrib_m;

	/**
	 * Opponent id; values above 100000 are treated as players, others as arena NPCs.
	 */
	private int userId;
	/**
	 * The challenger's data, set in into and read by pass, so pass relies on into having run.
	 */
	private UserData data1;
	
	public ArenaEctype(short mapId, int userId) {
		super(mapId);
		this.userId = userId;
	}
	@Override
	public void into(Scene scene) {
		super.into(scene);
		data1=scene.data();
		// The list is sent positionally, so the order of adds is the message layout the receiver
		// reads.
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(mapId);
		list.add((short) 1480);
		list.add((short) 410);
		list.add(userId);
		if(userId>100000){ //玩家
			UserData data = UserData.Get(userId);
			boolean notLoaded = data.isEmpty();
			// A player not in memory is loaded for the copy and cleared again at the end of this
			// branch, leaving the cache as it was.
			if(notLoaded){// 数据未加载时临时加载，用完后清除
				data.load();
			}
			T_scene t_s = data.t_scene.get(userId);
			T_attrib t_a = data.t_attrib.get(userId);
			U_attribute ua = data.u_attribute.get();
			U_merc um = data.u_merc.get(ua.mercId);
			// Merc row id, 0 when the opponent has no mercenary; it is stored as the last field of
			// the copied T_scene.
			int id = 0;
			if(um!=null){
				T_attrib t_m = data.t_attrib.get(um.id);
				t_attrib_m = new T_attrib(data1.t_attrib, t_m.id, t_m.nickname, t_m.careerId, t_m.lv, t_m.battleValue, 
						t_m.atk, t_m.def, t_m.hp, t_m.dodge, t_m.mp, t_m.hit, t_m.crit,t_m.mercId,t_m.fashionId,t_m.wingId);
				id = t_m.id;
			}
			t_attrib = new T_attrib(data1.t_attrib, t_a.id, t_a.nickname, t_a.careerId, t_a.lv, t_a.battleValue, 
					t_a.atk, t_a.def, t_a.hp, t_a.dodge, t_a.mp, t_a.hit, t_a.crit,t_a.mercId,t_a.fashionId,t_a.wingId);
			t_scene = new T_scene(data1.t_scene, t_s.userId, t_s.nickname, t_s.careerId, t_s.lv, t_s.battleValue,
					t_s.achievement, t_s.totalPaySum, t_s.vipExperienceEndTime, t_s.charm, t_s.unionId,t_s.fashionId,t_s.wingId,t_s.titleId,t_s.weaponQuality,t_s.clothesQuality,id);
			
			// 玩家主动技能
			Array<U_skill> arr = data.u_skill.get(true, "sn>-1");
			// The count goes first so the reader knows how many skill ids follow.
			list.add(arr.size());
			for (int i = 0; i < arr.size(); i++) {
				U_skill us = arr.get(i);
				list.add(us.skillId);
			}
			// 被动技能
			list.add(ua.passiveSkillId1);
			list.add(ua.passiveSkillId2);
			list.add(ua.passiveSkillId3);

			// 宝石及波及技能
			Array<U_equip> arr_gem = data.u_equip.get(true, "state=1");
			// Sorting by equipId makes get(0) the equipped item with the lowest equipId, and its
			// four socket types are sent.
			arr_gem.Asc("equipId");
			U_equip u_equip = arr_gem.get(0);
			list.add(u_equip.socketType1);
			list.add(u_equip.socketType2);
			list.add(u_equip.socketType3);
			list.add(u_equip.socketType4);
			
			Array<U_union_skill> arr_union = data.u_union_skill.get(true, new String[0]);
			// A count, followed by a skillId and lv pair for each union skill.
			list.add(arr_union.size());
			for(U_union_skill u_union_skill:arr_union){
				list.add(u_union_skill.skillId);
				list.add(u_union_skill.lv);
			}
			
			if(notLoaded){
				data.clear();
			}
		}else{
			S_arena_npc npc = Arena.getNpc(userId);
			int id = 0;
			if(npc.mercId>0){
				S_merc sm = SystemData.data.s_merc.get(npc.mercId);
				// The NPC mercenary copy uses the fixed id 101, takes its name from the merc's
				// system row and reuses the NPC's own stats.
				t_attrib_m = new T_attrib(data1.t_attrib,  101,  sm.name,  npc.mercId, 
						npc.lv, npc.battleValue, npc.atk, npc.def, npc.hp, npc.dodge, npc.mp, 
						npc.hit, npc.crit, npc.mercId, npc.fashionId, npc.wingId);
				id = t_attrib_m.id;
			}
			t_attrib = new T_attrib(data1.t_attrib, npc.userId, npc.nickname, npc.careerId, npc.lv, npc.battleValue,
					npc.atk, npc.def, npc.hp, npc.dodge, npc.mp, npc.hit, npc.crit,npc.mercId,npc.fashionId,npc.wingId);
			
			t_scene = new T_scene(data1.t_scene, npc.userId, npc.nickname, npc.careerId, npc.lv, npc.battleValue, (short)0, 0, 0, 0, 0,npc.fashionId,npc.wingId,
					npc.titleId,npc.weaponQuality,npc.clothesQuality,id);
			
			// 主动技能
			list.add(4);
			list.add(npc.skill1);
			list.add(npc.skill2);
			list.add(npc.skill3);
			list.add(npc.skill4);
		}
		// The last item is the mirror merc's id, or 0 when none was built.
		list.add(t_attrib_m==null?0:t_attrib_m.id);
		call(Protocol.PVP_MIRROR, list.toArray());
	}

	@Override
	public void remove(Scene scene) {
		super.remove(scene);
		// These copies were created in into; remove assumes into ran, so t_scene and t_attrib are
		// set.
		t_scene.del();
		t_attrib.del();
		if(t_attrib_m!=null){
			t_attrib_m.del();
		}
	}

	@Override
	public Object[] pass(S_map_info s_map_info, byte grade) {
		// Only grade 1 counts as a win.
		boolean isWin = grade==1;
		int ranking  = Arena.consequence(data1, userId, isWin);
		
		//获取经验，金币
		U_attribute ua = data1.u_attribute.get();
		// The reward depends on the challenger's level row, not on whether the fight was won.
		S_lv s_lv = SystemData.data.s_lv.get(ua.lv);
		Bag.addExp(data1, s_lv.arenaGetExp);
		Bag.addValueProp(data1, (short)10000, s_lv.arenaGetGold); //10000	金币
		
		//更新任务
		Mission.updateTask(data1, 15);
		
		return Result(s_map_info.mapId, userId, ranking, isWin);
	}
}
