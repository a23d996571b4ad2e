/*
 * Handles one user's presence in a scene: the current Map, the user's position, and the config of
 * the map entered. jumpScene checks entry rules and returns the map id to go to. It also stores
 * elseID, which GetMap reads on the next into, so jumpScene must come before into for map types
 * that use it. into leaves the old map, resolves the new one by mapType and registers with it.
 * Movement, combat, copy clearing and monster removal are forwarded to the current map when it is
 * of a matching type. clear leaves the map when the session ends.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity;
import game.data.bean.S_map;
import game.data.bean.S_map_info;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_map;
import game.scene.ArenaEctype;
import game.scene.EctypeBase;
import game.scene.GhostInvadeEctype;
import game.scene.GradualeEctype;
import game.scene.HelpGodEctype;
import game.scene.Map;
import game.scene.PVPEctype;
import game.scene.SceneEctype;
import game.scene.Scenes;
import game.scene.TreasureConvoyEctype;
import game.scene.UnionScenes;
import game.scene.WorldBossEctype;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.Exclude;
import ge.annotation.RemoteMethod;
import ge.net.Application;

public class Scene extends Application {
	/**
	 * The map this user is in, or null. Calls are forwarded only while it is set.
	 */
	private Map map = null;
	private short x;
	private short y;
	public boolean autofight;
	private short mapID;
	/**
	 * Config of the map most recently resolved in GetMap. pass hands it to the copy.
	 */
	private S_map_info sm;
	/**
	 * Set by jumpScene and read by GetMap for activity, arena, convoy and union maps.
	 */
	private int elseID;
	private int userId;
	

	@Override
	protected void init() {
		// The user id is cached once so that hello, quit and the forwarding calls can use it.
		userId = UserID();
	}  

	@Exclude
	@RemoteMethod(Protocol.SCENE_INTO)
	public Object[] into(short mapID, short x, short y) {
		// Leaves any current map first, so the user is never registered in two maps.
		quit();
		this.mapID = mapID;
		this.x = x;
		this.y = y;
		map = GetMap(mapID);
		map.into(this);
		return Result((byte) 0);
	}

	private Map GetMap(short mapId) {
		sm = SystemData.data.s_map_info.get(mapId);
		if (sm == null) {
			// With no exact config row, the id is rounded down to a multiple of ten. For example,
			// 1234 looks up 1230.
			sm = SystemData.data.s_map_info.get(mapId / 10 * 10);
		}
		switch (sm.mapType) {
		case 1:
		case 3:
		case 5:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 20:
		case 21:
		case 22:
			// These types get a fresh instance per entry. The Get factories instead return maps
			// that are looked up by id.
			return new SceneEctype(mapId);
		case 2:
			return Scenes.Get(mapId);
		case 6://竞技场活动
			return PVPEctype.Get(mapId, elseID);
		case 7://成长试练
			return new GradualeEctype(mapId);
		case 8://运镖活动
			return new TreasureConvoyEctype(mapId, elseID);
		case 9://鬼魅入侵
			return GhostInvadeEctype.Get(mapId, elseID);
		case 10://竞技
			return new ArenaEctype(mapId, elseID);
		case 11:
		case 12://世界BOSS
			return WorldBossEctype.Get(mapId);
		case 13:// 异界除魔
			return new HelpGodEctype(mapId);
		case 19://军团副本
			return UnionScenes.Get(elseID, mapId);
		default:
			// An unlisted mapType aborts the entry with an Error.
			throw new Error("Scenes:mapType error" + sm.mapType);
		}

	}
	
	/**
	 * Sends this user's map id, id and position to another Scene, s.
	 */
	public void hello(Scene s) {
		s.call(Protocol.SCENE_HELLO, mapID, userId, x, y);
	}

	private void quit() {
		Map m = map;
		// The field is cleared before removal, so forwarding calls that arrive during the exit
		// find no map.
		map = null;
		if (m != null) {
			m.remove(this);
			m.call(Protocol.SCENE_QUIT, userId);
		}
	}

	@Exclude
	@RemoteMethod(Protocol.SCENE_JUMPSCENE)
	public Object[] jumpScene(short mapId, int elseID) {
		this.elseID = elseID;
		UserData data = data();
		U_attribute ua = data.u_attribute.get();
		U_data ud = data.u_data.get();
		S_map s_map = SystemData.data.s_map.get(mapId);
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId);
		if (s_map_info != null) {
			int currTime = TimeUtils.getCurTimestamp();

			// 等级不够,不允许进入场景
			if (ua.lv < s_map_info.needLv) {
				// Failures return negative shorts. Success returns the destination map id.
				return Result((short) -1);
			}

			if (s_map_info.mapType == 3 || s_map_info.mapType == 5 || s_map_info.mapType == 14
					|| s_map_info.mapType == 15 || s_map_info.mapType == 16) {
				// Plain and resource copies (types 3, 5, 14, 15, 16) all need at least
				// Define.COMMON vigour.
				if (ua.vigour < Define.COMMON)
					return Result((short) -2);

				if (s_map_info.mapType == 14 || s_map_info.mapType == 15 || s_map_info.mapType == 16) {
					int sum = 0;
					// Daily pass counts only apply when resCopyTime is today. Otherwise they count
					// as 0.
					if (TimeUtils.isSameDate(currTime, ud.resCopyTime)) {
						if (s_map_info.mapType == 14)
							sum = ud.expCopyPassSum;
						else if (s_map_info.mapType == 15)
							sum = ud.goldCopyPassSum;
						else if (s_map_info.mapType == 16)
							sum = ud.goodCopyPassSum;
					}
					if (sum >= Define.RESCOPY_FREESUM)
						return Result((short) -3);
				}
			} else {
				if (s_map_info.mapType == 17 || s_map_info.mapType == 18) {
					int vigour = s_map_info.mapType == 17 ? Define.ELITE : Define.CHALLENGE;
					if (ua.vigour < vigour)
						return Result((short) -2);

					// With no u_map row, there is no daily limit check. A row with time not dated
					// today counts as 0 passes.
					U_map u_map = data.u_map.get(s_map_info.mapId);
					if (u_map != null) {
						int sum = TimeUtils.isSameDate(currTime, u_map.time) ? (int) u_map.passSum : 0;
						if (sum >= Define.ELITE_DARE_SUM)
							return Result((short) -4);
					}
				} else if (s_map_info.mapType == 8 || s_map_info.mapType == 9 || s_map_info.mapType == 11
						|| s_map_info.mapType == 12 || s_map_info.mapType == 13) {
					// Uses the first activity row for this mapType.
					S_activity sa = SystemData.data.s_activity.get(true, "mapType=" + s_map_info.mapType).get(0);
					int time = TimeUtils.getCurDateTimestamp();
					// Start and end are minutes added to today's date timestamp. For example,
					// startTime 600 adds 36000 seconds.
					int startTime = time + sa.startTime * 60;
					int endTime = time + sa.endTime * 60;
					if (currTime < startTime || currTime > endTime)
						return Result((short) -5);

					if ((s_map_info.mapType == 12 || s_map_info.mapType == 11)) {
						if (WorldBossEctype.isDie(s_map_info.mapId))
							return Result((short) -6);
						// A false result means this user may not enter the world boss map yet.
						boolean isEnter = WorldBossEctype.coolingTime(s_map_info.mapId, data.UserID);
						if (!isEnter)
							return Result((short) -7);
					}
				} else if (s_map_info.mapType == 6) {	//竞技场
					if(!KingWar.isCanEnterRace(data.UserID)){
						return Result((short) -8);
					}
				}
			}

			// Every successful entry into a map with config resets these per-copy counters.
			ud.groupSkillRmbSum = 1;
			ud.booldVialRmbSum = 1;
			ud.copyReviveSum = 0;
			ud.update();
		}

		// An unknown destination falls back to the user's saved sceneId. Only a type 2 destination
		// updates sceneId.
		if (s_map == null)
			s_map = SystemData.data.s_map.get(ua.sceneId);
		else if(s_map_info!=null&&s_map_info.mapType==2){
			ua.sceneId=s_map.mapId;
		}
		//用于退出场景的时候 回到临时的记录点
		ua.tempMapId = s_map.mapId;
		ua.update();
		return Result(s_map.mapId);
	}

	@Exclude
	@RemoteMethod(Protocol.SCENE_MOVE_BY)
	public void moveBy(byte x, byte y) {
		// Reads the field once into a local, so a concurrent quit cannot null it between the check
		// and the call.
		Map m = map;
		if (m != null) {
			m.call(Protocol.SCENE_MOVE_BY, userId, x, y);
		}
	}

	@Exclude
	@RemoteMethod(Protocol.SCENE_MOVE_TO)
	public void moveTo(int id, short x, short y) {
		// Own coordinates change only when the moving id is this user's.
		if (userId == id) {
			this.x = x;
			this.y = y;
		}
		Map m = map;
		if (m != null) {
			m.call(Protocol.SCENE_MOVE_TO, id, x, y);
		}
	}

	@RemoteMethod(Protocol.SCENE_ATTACK)
	public void attack(int id, int skillId, byte lv, boolean dir) {
		Map m = map;
		// Attacks are forwarded only in these two map types and are ignored elsewhere.
		if (m != null && (m instanceof GhostInvadeEctype || m instanceof PVPEctype)) {
			m.call(Protocol.SCENE_ATTACK, id, skillId, lv, dir);
		}
	}

	@RemoteMethod(Protocol.SCENE_HARM)
	public void harm(int userId, int hp, short x, short y, int dir, boolean isCrit, String message) {
		Map m = map;
		UserData data = data();
		if (m != null) {
			if (m instanceof WorldBossEctype) {
				((WorldBossEctype) m).harm(data, hp);
			} else if (m instanceof UnionScenes) {
				((UnionScenes) m).harm(data, hp);
			} else if (m instanceof PVPEctype) {
				((PVPEctype) m).harm(data, hp, userId, x, y, dir, isCrit, message);
			}
		}
	}

	@RemoteMethod(Protocol.PASS_COPY)
	public Object[] pass(byte grade) {
		Map m = map;
		// Only copy maps deriving from EctypeBase can be cleared. Other maps get -1.
		if (m instanceof EctypeBase)
			return ((EctypeBase) m).pass(sm, grade);
		return Result(-1);
	}

	@RemoteMethod(Protocol.BATTLE_RESULT)
	public Object[] battleResult(int id) {
		Map m = map;
		// The PVP result is reported with false. The method returns -1 either way.
		if (m instanceof PVPEctype)
			((PVPEctype) m).result(id, false);
		return Result(-1);
	}

	@RemoteMethod(Protocol.DELETE_MONSTER)
	public void sum(byte type, int id) {
		Map m = map;
		if (m instanceof GhostInvadeEctype)
			((GhostInvadeEctype) m).subSum(this, type, id);
	}

	@Override
	protected void clear() {
		quit();
	}

}
