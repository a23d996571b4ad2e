/*
 * Runs a shared world boss fight per map id until a fixed activity end time, tracking each
 * player's damage in t_rank_harm. The constructor registers the instance, clears the rank table,
 * loads the boss and the activity's end time, and starts a one-second tick. The tick calls end
 * once endTime is reached, pays rewards once HP hits zero, and otherwise makes the boss attack
 * every fourth tick. harm updates HP, the player's damage row and per-map ranks and achievements,
 * and mails the last-hit reward. isSendReward makes reward() run once even though both the kill
 * and end reach it.
 */
package game.scene;

import game.application.Achievement;
import game.application.Activity2;
import game.application.Chat;
import game.application.Mail;
import game.application.Mission;
import game.application.OpenService;
import game.application.Scene;
import game.application.Welfare;
import game.application.WorldBoss;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity;
import game.data.bean.S_boss_rank;
import game.data.bean.S_map;
import game.data.bean.S_map_info;
import game.data.bean.S_monster;
import game.data.bean.S_monster_attribute;
import game.data.bean.S_monster_team;
import game.data.bean.T_rank_harm;
import game.data.bean.U_attribute;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.db.Table;
import ge.pthread.Tick;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
* 功能：世界BOSS副本
*/

public class WorldBossEctype extends MultiplayerMap{
	
	public static ConcurrentHashMap<Short, Map> SCENES = new ConcurrentHashMap<Short, Map>(); // 当前地图
	
	/**
	 * Per-instance damage ranking keyed by user id; scenes in the fight subscribe to it as
	 * listeners.
	 */
	private Table<T_rank_harm> t_rank_harm = new Table<T_rank_harm>(T_rank_harm.class, null);	// 伤害排名
	
	private S_monster_attribute s_monster;
	private ArrayList<Short> list;
	private S_activity s_activity; // 活动时间
	private S_monster pic;
	private int currHp;
	private int endTime;
	private boolean isSendReward = false;	// 是否已经发送奖励 避免重复奖励
	
	public static Map Get(short mapId){
		Map scenes = SCENES.get(mapId);
		if(scenes==null)
			scenes = new WorldBossEctype(mapId);
		return scenes;
	}
	
	public WorldBossEctype(short mapId) {
		super(mapId);
		SCENES.put(mapId, this); // 加入地图管理
		init(mapId);
	}
	
	private void init(short mapId){
		t_rank_harm.load();
		// Loaded and then deleted so rows from an earlier fight are gone before this one starts.
		t_rank_harm.del(true); // 创建前先删除掉原有表
		// 加入地图数据
		S_map s_map = SystemData.data.s_map.get(mapId);
		S_monster_team st = SystemData.data.s_monster_team.get(true, "formId="+s_map.monsterTeamId).get(0);
		this.pic = SystemData.data.s_monster.get(st.monsterId);
		this.s_monster = SystemData.data.s_monster_attribute.get(true, "mapId="+mapId,"type="+st.attributeType).get(0);
		this.currHp = s_monster.hp;
		this.list = new ArrayList<Short>();
		// The first skill slot is always added; the others only when positive.
		list.add(pic.skillId);
		if(pic.skillId1 > 0) list.add(pic.skillId1);
		if(pic.skillId2 > 0) list.add(pic.skillId2);
		if(pic.skillId3 > 0) list.add(pic.skillId3);
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId);
		this.s_activity = SystemData.data.s_activity.get(true, "mapType="+ s_map_info.mapType).get(0);
		// Activity endTime is in minutes, so 30 puts the deadline 1800 seconds past the current
		// date timestamp.
		this.endTime = TimeUtils.getCurDateTimestamp()+s_activity.endTime*60;
		start();
	}	
	
	@Override
	public void into(Scene scene) {
		init(scene);
		super.into(scene);
	}
	
	private void init(Scene scene){
		UserData data = scene.data();
		// Subscribes the entrant to damage ranking updates.
		t_rank_harm.addListener(scene);
		for(Scene s : map.values()){
			UserData d = (UserData) s.data();
			d.t_attrib.GetData(scene);
			data.t_attrib.GetData(s);
		}
		// Passes 0 in the time slot that UnionScenes fills with remaining seconds.
		scene.call(Protocol.BOSS_DATA, mapId, pic.picId, s_monster.type, 0, currHp);
		// Activity counters are credited only when the boss is still alive on entry; maps 105 and
		// 107 update different counters.
		if(currHp>0){
			if(105==mapId){
				Welfare.addLiveness(data, Welfare.LIVENESS_MONSTER_KING, (byte) 1);
				OpenService.targetType1(data, OpenService.TARGET_ACTIVITY, 1, 0);
				Achievement.achievementIncrement(data, Achievement.ACTIVITY_MONSTER_KING_SUM);
				Activity2.activity10(data, Activity2.ACTIVITY10_WORLD_BOSS);
				Mission.updateTask(data, 11);
			}
			else if(107==mapId){
				Welfare.addLiveness(data, Welfare.LIVENESS_KILL_DRAGON, (byte) 1);
				OpenService.targetType1(data, OpenService.TARGET_ACTIVITY, 3, 0);
				Achievement.achievementIncrement(data, Achievement.ACTIVITY_KILL_DRAGON_SUM);
				Activity2.activity10(data, Activity2.ACTIVITY10_WORLD_BOSS);
				Mission.updateTask(data, 10);
			}
		}
	}
	
	@Override
	public synchronized void remove(Scene scene) {
		super.remove(scene);
		UserData data = scene.data();
		int currTime = TimeUtils.getCurTimestamp();
		T_rank_harm t_rank = t_rank_harm.get(data.UserID);
		if(t_rank != null){
			// Stamps the leave time that coolingTime compares against to delay re-entry.
			t_rank.time = currTime;
			t_rank.update();
		}
		t_rank_harm.removeListener(scene);
		for(Scene s : map.values()){
			UserData d = (UserData) s.data();
			d.t_attrib.removeListener(scene);
			data.t_attrib.removeListener(s);
		}
	}
	
	/**
	 * Synchronized so concurrent hits update currHp and the damage rows one at a time.
	 */
	public synchronized void harm(UserData data, int hp){
		if (currHp>0){
			currHp = Math.max(0, currHp-hp);
			U_attribute ua = data.u_attribute.get();
			T_rank_harm t = t_rank_harm.get(data.UserID);
			// A first hit creates the player's row with this hit as harmScore; later hits add to
			// it.
			if(t == null){
				// 将伤害积分记录、成员初次没有记录
				new T_rank_harm(t_rank_harm, data.UserID, ua.nickname, ua.lv, hp, 0);
			}
			else{
				// 成员已存在、直接累积伤害积分
				t.harmScore += hp;
				t.update();
			}
			if(105==mapId){
				WorldBoss.updateMonsterKingRank(data.UserID, ua.nickname, hp);
				Achievement.achievementTotal(data, Achievement.HARM_VALUE_MONSTER_KING, hp);
				Achievement.achievementIncrement(data, Achievement.KILL_MONSTER_KING_SUM);
			}
			else if(107==mapId){
				WorldBoss.updateKillDragonRank(data.UserID, ua.nickname, hp);
				Achievement.achievementTotal(data, Achievement.HARM_VALUE_KILL_DRAGON, hp);
				Achievement.achievementIncrement(data, Achievement.KILL_DRAGON_SUM);
			}
			System.out.println(currHp);
			// The currHp>0 guard stops later hits, so only the killing hit earns this mail and
			// broadcast.
			if(currHp==0){ // 最后一击处理
				short[] id = new short[]{10000,2511,5037};
				// The first amount scales with level: level 40 gives 200000.
				int[] sum = new int[]{ua.lv*5000,10,1};
				Mail.sendSysMail(data, "世界boss最后一击奖励", "恭喜您在剿灭世界BOSS中，打出最后致命一击，一举斩杀BOSS首级。英勇无敌，特此奖励。", id, sum, TimeUtils.getCurTimestamp());
				Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 17, (short) 1,data.u_attribute.get().nickname);
			}
			call(Protocol.SCENE_HARM, currHp);
		}
		
	}
	
	// 返回伤害占怪物总血量的百分比，保留两位小数，最少0.01
	public static double getHarmPercent(int monsterHp,int harm){
		// Harm 1234 of 100000 gives 12340/1000 = 123.4, truncated to 123, then 1.23; results below
		// 0.01 become 0.01.
		double hp = ((double)harm/monsterHp)*100*100;
		hp = (int) hp/100.0;
		hp = Math.max(0.01, hp);
		return hp;
	}
	
	private void reward(){
		int curTime = TimeUtils.getCurTimestamp();
		Array<T_rank_harm> arr_t_rank_harm = t_rank_harm.get(true);
		// Sorting damage descending and ranks ascending lets the i-th player receive the i-th rank
		// row; players past the rank table get only the participation mail.
		arr_t_rank_harm.Desc("harmScore");
		Array<S_boss_rank> arr_s_boss_rank = SystemData.data.s_boss_rank.get(true);
		arr_s_boss_rank.Asc("rank");
		for(int i=0;i<arr_t_rank_harm.size();i++){
			T_rank_harm t_rank_harm = arr_t_rank_harm.get(i);
			UserData data = UserData.Get(t_rank_harm.useId);
			// When UserData.Get gives empty data, the attribute row is loaded so level and
			// nickname can be read.
			if(data.isEmpty()){
				data.u_attribute.load();
			}
			// 参与奖励公式
			double hp = getHarmPercent(s_monster.hp, t_rank_harm.harmScore);
			U_attribute ua = data.u_attribute.get();
			short[] id = new short[]{10000,10002,5037};
			// The long factor 8000L keeps lv*8000*harmScore from overflowing int; level 50 with
			// 10000 of 100000 HP gives 40000+50000 and 40000+25000.
			int[] sum = new int[]{(int)(ua.lv*8000L*t_rank_harm.harmScore/s_monster.hp)+ua.lv*1000
					,(int)(ua.lv*8000L*t_rank_harm.harmScore/s_monster.hp)+ua.lv*500,1};
			Mail.sendSysMail(data, "世界boss参与奖励", "恭喜您在剿灭世界BOSS中，对BOSS的伤害占BOSS总血量的"
					+hp + "%。功勋卓著，特此奖励。", id, sum, curTime);
			if(i<arr_s_boss_rank.size()){
				S_boss_rank s_boss_rank = arr_s_boss_rank.get(i);
				short[] arr_id = new short[]{10000,s_boss_rank.rewardPropId};
				int[] arr_sum = new int[]{s_boss_rank.rewardGold,s_boss_rank.rewardPropSum};
				Mail.sendSysMail(data, s_boss_rank.mailId, arr_id, arr_sum, curTime);
				if(105==mapId){
					Achievement.achievementRank(data, Achievement.RANK_MONSTER_KING, s_boss_rank.rank);
				}
				else if(107==mapId){
					Achievement.achievementRank(data, Achievement.RANK_KILL_DRAGON, s_boss_rank.rank);
				}
			}
		}
	}
	
	private Tick it = null;
	
	private void start(){		
			it = new Tick(1000, 0) {
				@Override
				public void run() {
					// 更新事件
					int currTime = TimeUtils.getCurTimestamp();
					// Timeout is checked before the kill, so after a kill the tick keeps calling
					// sendReward, which does nothing after the first call, until endTime.
					if(endTime<=currTime)
						end();
					else if(currHp==0) // 世界Boss被击杀
						sendReward();
					else{
						attack();
					}
				}
			};
	}
	
	/**
	 * Counts ticks; the local index inside attack is a separate variable used for the skill
	 * choice.
	 */
	private int index = 0; // 计数器
	private void attack(){
		// 4秒钟随机选个人使用随机技能
		if(index%4 == 0){
			 byte n = (byte) (Math.random()*10);
			 int index = (int) (Math.random()*list.size());
			 short skillId = list.get(index);
			 call(Protocol.SCENE_BOSS_ATTACK, n, skillId);
		}
		index ++;
	}
	
	// 结束战斗
	private void end(){
		// Clients jump out, the tick stops, rewards are paid if not yet paid, then the map is
		// unregistered.
		call(Protocol.JUMP_SCENE);
		it.cancel();
		sendReward();
		SCENES.remove(mapId);
	}
	
	private void sendReward() {
		System.out.println("isSendReward  "+isSendReward);
		if(!isSendReward){
			isSendReward = true;
			reward();
		}
	}
	
	@Override
	protected void clear() {
		
	}

	/**
	 * Returns false while fewer than Define.ENTER_WORLDBOSS seconds have passed since the player's
	 * recorded leave time; true when no fight is registered or the player has no row.
	 */
	public static boolean coolingTime(short mapId, int useId) {
		WorldBossEctype ectype = (WorldBossEctype) SCENES.get(mapId);
		if(ectype != null){
			T_rank_harm t_rank = ectype.t_rank_harm.get(useId);
			if(t_rank != null){
				int currTime = TimeUtils.getCurTimestamp();
				if(currTime - t_rank.time < Define.ENTER_WORLDBOSS)
					return false;
			}
		}
		return true;
	}

	// true 表示怪物已死亡
	public static boolean isDie(short mapId) {
		// An unregistered map reports the boss as not dead.
		WorldBossEctype ectype = (WorldBossEctype) SCENES.get(mapId);
		if(ectype != null){
			return ectype.currHp<=0;
		}
			return false;
	}
}
