/*
 * Runs a two-player king-war match per room, registered in a static map by room id. Entering
 * builds hp trackers for the player and mercenary, swaps attribute data with the player already
 * present, sends the player's loadout, and starts a race timer once both players are in. Damage
 * lowers tracked hp. The first lethal hit, timeout or early leave settles the match once, through
 * result and KingWar.
 */
package game.scene;

import game.application.KingWar;
import game.application.Scene;
import game.data.UserData;
import game.data.bean.T_attrib;
import game.data.bean.U_attribute;
import game.data.bean.U_equip;
import game.data.bean.U_king_war_rank;
import game.data.bean.U_merc;
import game.data.bean.U_union_skill;
import game.utils.Define;
import game.utils.Protocol;

import ge.db.Array;
import ge.pthread.Tick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class PVPEctype extends MultiplayerMap {

	public static ConcurrentHashMap<Integer, Map> SCENES = new ConcurrentHashMap<Integer, Map>();

	private HashMap<Integer, Player> ai = new HashMap<>();
	private Tick tick;
	private int roomId;
	private T_attrib t_attrib1;

	/**
	 * Reuses the room's match or builds a new one; the constructor itself adds new rooms to
	 * SCENES.
	 */
	public static Map Get(short mapId, int roomId) {
		Map scenes = SCENES.get(roomId);
		if (scenes == null) {
			scenes = new PVPEctype(roomId, mapId);
		}
		return scenes;
	}

	public PVPEctype(int roomId, short mapId) {
		super(mapId);
		this.roomId = roomId;
		SCENES.put(roomId, this);
	}

	@Override
	public void into(Scene scene) {
		init(scene);
		super.into(scene);
		// Size reaches 2 only after super.into has added this second scene, so the timer starts
		// when the second player arrives.
		if (map.size() == 2) {
			tick = new Tick(Define.KING_WAR_RACE_TIME * 1000, 1) {

				@Override
				public void run() {
					int tempHp = 0;
					int id = 0;
					Iterator<Integer> it = ai.keySet().iterator();
					while (it.hasNext()) {
						int key = it.next();
						Player player = ai.get(key);
						// On timeout the highest current hp among trackers with careerId below 4
						// wins, e.g. 300 vs 450 picks the 450 entry. Strict > keeps the first
						// entry on ties, and id stays 0 if no tracker is above 0.
						if (player.careerId < 4 && player.currHp > tempHp) {
							tempHp = player.currHp;
							id = key;
						}
					}
					result(id, false);
				}
			};
		}
		// Payload order: map id, user id, three passive skills, four socket types of the equipped
		// item with the lowest equipId (at least one must exist), union skill count, then skill id
		// and level pairs.
		ArrayList<Object> list = new ArrayList<>();
		UserData data = scene.data();
		U_attribute ua = data.u_attribute.get();
		list.add(mapId);
		list.add(data.UserID);
		list.add(ua.passiveSkillId1);
		list.add(ua.passiveSkillId2);
		list.add(ua.passiveSkillId3);
		Array<U_equip> arr_gem = data.u_equip.get(true, "state=1");
		arr_gem.Asc("equipId");
		U_equip u_equip = arr_gem.get(0);
		list.add(u_equip.socketType1);
		list.add(u_equip.socketType2);
		list.add(u_equip.socketType3);
		list.add(u_equip.socketType4);

		Array<U_union_skill> arr_union = data.u_union_skill.get(true);
		list.add(arr_union.size());
		for (U_union_skill u_union_skill : arr_union) {
			list.add(u_union_skill.skillId);
			list.add(u_union_skill.lv);
		}
		call(Protocol.PVP_DATA, list.toArray());
	}

	// 初始化Player
	private void init(Scene scene) {
		UserData data = scene.data();
		T_attrib t_attrib = data.t_attrib.get(data.UserID);
		// Tracked hp is five times the attribute hp, e.g. 200 becomes 1000.
		Player player = new Player(t_attrib.careerId, t_attrib.hp * 5);
		ai.put(t_attrib.id, player);

		U_attribute ua = data.u_attribute.get();
		if (ua.mercId > 0) {
			U_merc u_merc = data.u_merc.get(ua.mercId);
			T_attrib m_t_attrib = data.t_attrib.get(u_merc.id);
			Player player1 = new Player(m_t_attrib.careerId, m_t_attrib.hp * 5);
			ai.put(m_t_attrib.id, player1);
		}
		// init runs before super.into, so the map holds only the other players, and data1 ends as
		// the last of them.
		UserData data1 = null;
		Iterator<Scene> it = map.values().iterator();
		while (it.hasNext()) {
			Scene s = it.next();
			data1 = (UserData) s.data();
			data1.t_attrib.GetData(scene);
			data.t_attrib.GetData(s);
		}
		if (data1 != null) {
			U_attribute ua1 = data1.u_attribute.get();
			if (ua1.mercId > 0) {
				U_merc um = data1.u_merc.get(ua1.mercId);
				T_attrib t_m = data1.t_attrib.get(um.id);
				// The opponent's mercenary is copied into this player's attribute table; remove
				// deletes the copy.
				t_attrib1 = new T_attrib(data.t_attrib, t_m.id, t_m.nickname, t_m.careerId, t_m.lv,
						t_m.battleValue, t_m.atk, t_m.def, t_m.hp, t_m.dodge, t_m.mp, t_m.hit, t_m.crit, t_m.mercId,
						t_m.fashionId, t_m.wingId);
			}
		}
	}

	@Override
	public void remove(Scene scene) {
		super.remove(scene);
		UserData data = scene.data();
		Iterator<Scene> it = map.values().iterator();
		while (it.hasNext()) {
			Scene s = it.next();
			UserData d = (UserData) s.data();
			d.t_attrib.removeListener(scene);
			data.t_attrib.removeListener(s);
		}
		if (t_attrib1 != null)
			t_attrib1.del();
		// Leaving before the end settles the match for getPlayer's id: the other user in the
		// leaver's pairing, or the leaver's own id if there is none.
		if (!isEnd) {
			int userId = getPlayer(data);
			result(userId, false);
		}
	}

	private int getPlayer(UserData data) {
		U_king_war_rank u_king_war = KingWar.getKingWarRank(data.UserID);
		Array<U_king_war_rank> arr_u_king_war_rank = KingWar.getWarBothArray(u_king_war.groupSn, u_king_war.ranking);

		for (U_king_war_rank u_king_war_rank : arr_u_king_war_rank) {
			if (u_king_war_rank.userId != data.UserID)
				return u_king_war_rank.userId;
		}
		return data.UserID;
	}

	private boolean isEnd = false;
	/**
	 * 伤害
	 * @param data
	 * @param hp
	 * @param id
	 * @param x
	 * @param y
	 * @param dir
	 * @param isCrit
	 * @param str
	 */
	public synchronized void harm(UserData data, int hp, int id, short x, short y, int dir, boolean isCrit, String str) {
		if (!isEnd) {
			Player player = ai.get(id);
			if (player != null) {
				int currHp = player.harm(hp);
				// Reaching 0 on a careerId below 4 settles the match for the other user in the
				// caller's pairing; the damage is still broadcast afterwards.
				if (currHp == 0 && player.careerId < 4) {
					int userId = getPlayer(data);
					result(userId, true);
				}
				call(Protocol.SCENE_HARM, id, hp, currHp, x, y, dir, isCrit, str);
			}
		}
	}

	/**
	 * 结算
	 * @param id
	 * @param isBattle
	 */
	public void result(int id, boolean isBattle) {
		// isEnd makes settlement happen once; cancelling the tick stops the timer from calling
		// here again.
		if (!isEnd) {
			if (tick != null) {
				tick.cancel();
				tick = null;
			}
			isEnd = true;
			call(Protocol.BATTLE_RESULT, id, isBattle);
			KingWar.raceResult(id);
		}
	}

	@Override
	protected void clear() {
		SCENES.remove(roomId);
	}

}
