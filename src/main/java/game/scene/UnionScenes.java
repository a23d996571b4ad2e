/*
 * Runs one timed boss fight per union, kept in a static registry keyed by union id. Get returns
 * the registered scene or builds one, and the constructor registers it, loads the boss and starts
 * a one-second tick. Each tick counts down ts and makes the boss attack every fifth second. The
 * fight ends when ts runs out, which also notifies Union, or when harm brings HP to zero. into and
 * remove link and unlink attribute data between each player and the others in the scene.
 */
package game.scene;

import game.application.Scene;
import game.application.Union;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_map;
import game.data.bean.S_monster;
import game.data.bean.S_monster_attribute;
import game.data.bean.S_monster_team;
import game.utils.Define;
import game.utils.Protocol;

import ge.pthread.Tick;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
* 功能：公会场景
*/

public class UnionScenes extends MultiplayerMap{
	
	/**
	 * Entries are removed in end, so the next Get after a finished fight builds a new scene.
	 */
	private static ConcurrentHashMap<Integer, Map> SCENES = new ConcurrentHashMap<Integer, Map>(); // 当前地图

	private S_monster_attribute s_monster;
	private S_monster pic;
	/**
	 * Remaining fight time in seconds, counted down once per tick.
	 */
	private int ts = 0;
	private int currHP = 0;
	private ArrayList<Short> skill_list;
	private int unionId;
	private Tick it;
	
	public static Map Get(int unionId, short mapId){
		Map map = SCENES.get(unionId);
		if(map != null)
			return map;
		return new UnionScenes(unionId, mapId);
	}
	
	private UnionScenes(int unionId, short mapId) {
		super(mapId);
		this.unionId = unionId;
		// Registering here is what lets Get find this scene on later calls.
		SCENES.put(unionId, this); // 加入地图管理
		// 加入地图数据
		S_map s_map = SystemData.data.s_map.get(mapId);
		// Takes the first team row whose formId matches the map's monsterTeamId; its monster
		// supplies the picture and skills, and the attribute row is chosen by map and
		// attributeType.
		S_monster_team st = SystemData.data.s_monster_team.get(true, "formId="+s_map.monsterTeamId).get(0);
		this.pic = SystemData.data.s_monster.get(st.monsterId);
		this.s_monster = SystemData.data.s_monster_attribute.get(true, "mapId="+mapId,"type="+st.attributeType).get(0);
		this.currHP = s_monster.hp;
		// Define.UNION_JOIN_BOSS_TIME is in minutes, so 10 gives 600 seconds.
		this.ts = Define.UNION_JOIN_BOSS_TIME*60;
		this.skill_list = new ArrayList<Short>();
		// Only positive skill ids are added, so unused skill slots are left out of the random
		// choice.
		if(pic.skillId>0) this.skill_list.add(pic.skillId);
		if(pic.skillId1>0) this.skill_list.add(pic.skillId1);
		if(pic.skillId2>0) this.skill_list.add(pic.skillId2);
		if(pic.skillId3>0) this.skill_list.add(pic.skillId3);
		start();
	}	
	
	@Override
	public void into(Scene scene) {
		init(scene);
		super.into(scene);
	}
	
	private void init(Scene scene){
		UserData data = scene.data();
		// Exchanges attribute data both ways between the entrant and every scene currently in map.
		for(Scene s : map.values()){
			UserData d = (UserData) s.data();
			d.t_attrib.GetData(scene);
			data.t_attrib.GetData(s);
		}
		// Sends the remaining seconds and current HP, so late entrants see the live state.
		scene.call(Protocol.BOSS_DATA, mapId, pic.picId, s_monster.type, ts, currHP); // 怪物数据
	}
	
	private void start(){
		it = new Tick(1000, 0) {
			@Override
			public void run() {
				// 更新事件、超时则结束战斗并通知公会
				if(ts<=0){
					// Only the timeout path notifies Union; a kill ends the scene without this
					// call.
					end();
					Union.bossEndTime(unionId);
				}
				else if(currHP==0){
					end();
				}
				else attack();
				// With ts starting at 600, attack fires at 600, 595, 590 and so on.
				ts--;
			}
		};
	}
	
	private void attack(){
		// 5秒钟随机选个人使用随机技能
		if(ts%5 == 0){
			 byte n = (byte) (Math.random()*10);
			 int index = (int) (Math.random()*skill_list.size());
			 short skillId = skill_list.get(index);
			 call(Protocol.SCENE_BOSS_ATTACK, n, skillId);
		}
	}
	
	// 伤害
	public void harm(UserData data, int hp){
		if(currHP>0){
			// Clamped at zero, so HP 50 hit for 80 becomes 0, and the last argument marks that
			// killing hit.
			currHP = Math.max(0, currHP-hp);
			call(Protocol.SCENE_HARM, currHP, data.UserID);
			Union.updateBossHarm(data, hp, (currHP==0));
		}
	}
	
	private void end(){
		// Clients are sent away first, then the tick is stopped and the registry entry dropped.
		call(Protocol.JUMP_SCENE);
		it.cancel();
		SCENES.remove(unionId);
	}
	
	@Override
	public synchronized void remove(Scene scene) {
		super.remove(scene);
		UserData data = scene.data();
		for(Scene s : map.values()){
			UserData d = (UserData) s.data();
			d.t_attrib.removeListener(scene);
			data.t_attrib.removeListener(s);
		}
	}
	
	@Override
	protected void clear() {
		// 继承使用、不作任何删除操作
		
	}

}
