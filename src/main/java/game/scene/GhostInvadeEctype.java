/*
 * Runs a shared room where monsters spawn in waves on a timer and players report each one's death
 * or escape. The constructor registers the room in SCENES and starts a Tick that calls
 * createMonster until each formation slot of each wave has spawned. subSum removes reported
 * monsters and ends the game on the tenth escape, or once spawning is done and none remain. pass
 * then picks a reward tier by escape count and gives each player scaled experience, gold, godhood
 * and mailed props. Joining and leaving pair and unpair the players' t_attrib data.
 */
package game.scene;

import game.application.Achievement;
import game.application.Activity2;
import game.application.Bag;
import game.application.GhostInvade;
import game.application.Mail;
import game.application.Mission;
import game.application.Scene;
import game.application.Union;
import game.application.Vip;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_ghost_invade;
import game.data.bean.S_ghost_invade_reward;
import game.data.bean.S_map;
import game.data.bean.S_map_info;
import game.data.bean.S_monster_form;
import game.data.bean.S_monster_team;
import game.data.bean.S_vip;
import game.data.bean.U_data;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.pthread.Tick;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class GhostInvadeEctype extends MultiplayerMap{
	public static ConcurrentHashMap<Integer, Map> SCENES = new ConcurrentHashMap<Integer, Map>(); 
	/**
	 * Returns the room registered under roomId, or builds one; the constructor itself adds it to
	 * SCENES.
	 */
	public static Map Get(short mapId, int roomId){
		Map scenes = SCENES.get(roomId);
		if(scenes == null){
			scenes = new GhostInvadeEctype(mapId, roomId);
		}
		return scenes;
	}
	private int roomId=0;
	private Array<S_monster_form> arrForm;
	private Array<S_monster_team> arrTeam;
	private Tick tick;
	
	private int formLen;// 阵型大小
	private int teamLen;// 难度层次
	
	public int sum; //预计怪物总量
	public byte runaway; //逃跑的怪物数量
	private HashMap<Integer,Boolean> monsters = new HashMap<Integer, Boolean>();//怪物实例ID
	
	public GhostInvadeEctype(short mapId, int roomId) {
		super(mapId);
		this.roomId = roomId;
		SCENES.put(roomId, this);
		S_map s_map = SystemData.data.s_map.get(mapId);
		arrForm = SystemData.data.s_monster_form.get(true, "formId="+s_map.monsterFormId);
		arrForm.Asc("index");
		arrTeam = SystemData.data.s_monster_team.get(true, "teamId="+s_map.monsterTeamId);
		arrTeam.Asc("teamType");
		formLen = arrForm.size();
		teamLen = arrTeam.size();
		// Expected total is one monster per formation slot per wave, so 3 slots and 2 waves give
		// 6.
		sum = formLen*teamLen;
		tick = new Tick() {
			@Override
			public void run() {
				createMonster();
			}
		};
		// Each run of the tick spawns one monster.
		tick.start(2000, 0);
	}
	
	/**
	 * i is the formation slot, j the wave and index the next instance id.
	 */
	private int i=0,j=0,index=0;
	/**
	 * 创建怪物广播给每个人
	 */
	private void createMonster() {
		S_monster_form sm = arrForm.get(i);
		S_monster_team st = arrTeam.get(j);
		// Recording the index lets subSum accept each instance only once.
		monsters.put(index, true);//记录实例下标
		call(Protocol.CREATE_MONSTER, mapId,index, sm.sx, sm.sy,st.attributeType, st.monsterId, j+1, sum, runaway);//地图，实例下标，坐标，属性类型，怪物ID，当前波数，怪物总量，逃跑数量
		index++;
		i++;
		// With 3 slots and 2 waves the calls spawn slot and wave pairs (0,0), (1,0), (2,0), (0,1),
		// (1,1), (2,1); after the sixth, j reaches 2, and the tick is cancelled and set to null,
		// which subSum reads as spawning finished.
		if(i>=formLen){
			i=0;
			j++;
			if(j>=teamLen){
				tick.cancel();
				tick=null;
			}
		}
	}

	@Override
	public void into(Scene scene) {
		// init runs before super.into: for each scene in map, the member's t_attrib gets the
		// newcomer through GetData and the newcomer's gets the member. remove undoes this with
		// removeListener.
		init(scene);
		super.into(scene);
	}
	
	public void init(Scene scene) {
		UserData data = scene.data();
		
		for (Iterator<Scene> it = map.values().iterator(); it.hasNext();) {
			Scene s = it.next();
			UserData d = (UserData) s.data();
			d.t_attrib.GetData(scene);
			data.t_attrib.GetData(s);
		}
	}
	
	private boolean isEnd=false;
	/**
	 * 怪物死亡或逃跑减一
	 * @param type 1:死亡 2：逃跑
	 * @param id 怪物实例ID
	 */
	public void subSum(Scene scene,byte type,int id) {
		UserData data = scene.data();
		// Once the game has ended, further reports are ignored.
		if(!isEnd){
			if(monsters.remove(id)==null){
				return ;//已通知死亡怪物ID，避免重复接收
			}
			
			// The kill achievement goes only to the reporting player.
			if(type==1){
				/* 击杀怪物 触发成就 */
				Achievement.achievementIncrement(data, Achievement.GHOST_INVADE_KILL_MONSTER_SUM);
			}else if(type==2){
				runaway++;
			}
			call(Protocol.DELETE_MONSTER, mapId, runaway, type, id);
			
			// 逃跑10只或怪物全部处理完毕时结束
			if(runaway==10||(monsters.size()==0&&tick==null)){
				isEnd=true;
				pass();
			}
		}
	}
	@SuppressWarnings("unused")
	private void pass(){
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId);
		if (s_map_info == null)
			return;
		
		///////////////////端鬼界入侵/////////////////////
		//获取奖励比例及邮件ID
		Array<S_ghost_invade_reward> arr = SystemData.data.s_ghost_invade_reward.get(true, new String[0]);
		// With values sorted in descending order, the first tier whose value runaway reaches is
		// the highest tier met: with values 10, 5 and 0 and 7 escapes, tier 5 is chosen.
		arr.Desc("value");
		S_ghost_invade_reward s_reward = null;
		for(S_ghost_invade_reward s_ghost_invade_reward:arr){
			if(runaway>=s_ghost_invade_reward.value){
				s_reward=s_ghost_invade_reward;
				break;
			}
		}
		
		for (Iterator<Scene> it = map.values().iterator(); it.hasNext();) {
			Scene s = it.next();
			UserData data = (UserData) s.data();
			
			int addExp = s_map_info.dropExp; // 经验
			int addGold = s_map_info.dropGold; // 金币
			int addgodhood = s_map_info.dropGodhood; // 封神点
			
			///////////////////端鬼界入侵/////////////////////
			U_data ud=data.u_data.get();
			int currTime = TimeUtils.getCurTimestamp();
			
			//每天更新鬼界入侵次数
			if(!TimeUtils.isSameDate(currTime, ud.ghostInvadeTime)){
				ud.ghostInvadeSum=0;
				ud.ghostInvadeLostSum=0;
			}
			ud.ghostInvadeSum++;
			ud.ghostInvadeLostSum+=runaway;
			ud.ghostInvadeTime=currTime;
			ud.update();
			
			//更新鬼界入侵活动
			Activity2.activity15(data);
			
			int vipLv = Vip.getVipLv(data, true);//vip
			
			S_vip s_vip = SystemData.data.s_vip.get(vipLv);
			// 经验，金币，封神点
			if (s_vip != null) {
				// The VIP bonus is a percentage of the base drop, so dropGold 100 with
				// copyAddition 20 gives 120.
				addExp += s_map_info.dropExp * s_vip.copyAddition / 100;
				addGold += s_map_info.dropGold * s_vip.copyAddition / 100;
				addgodhood += s_map_info.dropGodhood * s_vip.copyAddition / 100;
			}
			

			// The tier bonus applies to the running totals, compounding with VIP: 120 gold with
			// copyPercent 50 becomes 180, before the union tech bonus is added.
			addExp +=addExp*s_reward.copyPercent/100;
			addGold+=addGold*s_reward.copyPercent/100;
			addgodhood+=addgodhood*s_reward.copyPercent/100;

			addGold += Union.getUnionTechOutput(data, 2, addGold);     // 在此处全部加上公会系统的科技科技加成
			addgodhood += Union.getUnionTechOutput(data, 3, addgodhood);
			addExp += Union.getUnionTechOutput(data, 5, addExp);

			Bag.addValueProp(data, (short)10006, addExp);
			Bag.addValueProp(data, (short)10000, addGold);
			Bag.addValueProp(data, (short)10002, addgodhood);
			
			//获取奖励道具
			S_ghost_invade s_ghost_invade = SystemData.data.s_ghost_invade.get(true,"mapId="+mapId).get(0);
			short[] arr_id = {s_ghost_invade.propId1,s_ghost_invade.propId2,s_ghost_invade.propId3,s_ghost_invade.propId4,s_ghost_invade.propId5};
			// Integer division truncates: propSum 3 at percent 50 yields 1.
			int[] arr_sum = {
					s_ghost_invade.propSum1*s_reward.percent/100,s_ghost_invade.propSum2*s_reward.percent/100,
					s_ghost_invade.propSum3*s_reward.percent/100,s_ghost_invade.propSum4*s_reward.percent/100,
					s_ghost_invade.propSum5*s_reward.percent/100
			};
			//发送邮件
			Mail.sendSysMail(data,s_reward.mailId,arr_id,arr_sum,currTime);
			//更新任务
			Mission.updateTask(data, 12);
			// The credited experience is addExp; only the value sent to the client is scaled by
			// useExpAdd/10.
			s.call(Protocol.PASS_COPY, mapId, runaway,addExp * Bag.useExpAdd(data) / 10,addGold, addgodhood);
		}
	}
	
	@Override
	public synchronized void remove(Scene scene) {
		super.remove(scene);
		
		// endGame is called for the room on every removal, not only the last.
		GhostInvade.endGame(roomId);
		UserData data = scene.data();
		for (Iterator<Scene> it = map.values().iterator(); it.hasNext();) {
			Scene s = it.next();
			UserData d = (UserData) s.data();
			d.t_attrib.removeListener(scene);
			data.t_attrib.removeListener(s);
		}
	}
	@Override
	protected void clear() {
		// Stops spawning if the room is cleared mid-waves, then unregisters it so Get builds a new
		// room.
		if(tick!=null){
			tick.cancel();
		}
		SCENES.remove(roomId);
	}
}
