/*
 * Manages a player's missions: it seeds the first main mission, raises mission progress when other
 * game code reports map clears, level-ups and actions, and pays out and chains missions when one
 * is submitted. Player rows in u_mission hold progress (finishSum) and a star. The static
 * conditions and rewards come from the s_mission rows. Elite missions (type 4) share a per-day
 * completion counter in u_data, which gates both their progress and their submission.
 * refreshEliteMission regenerates them.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_function;
import game.data.bean.S_map_info;
import game.data.bean.S_mission;
import game.data.bean.S_npc;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_function;
import game.data.bean.U_map;
import game.data.bean.U_mission;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

import java.util.ArrayList;
import java.util.Iterator;

public class Mission extends Application {

	private final int PROPSUM = SystemData.data.s_const.get(18).value;// 刷新精英任务的基础元宝消耗
	private static final int ELITESUM = SystemData.data.s_const.get(19).value;// 每天精英任务次数
	
	/**
	 * Adds main mission 10000 (type 1) with zero progress and star, without checking whether the
	 * row already exists.
	 */
	public static void initMission(UserData data){// 初始化任务
		new U_mission(data.u_mission, 0, data.UserID, (short)10000, (byte)1, (byte)0, (byte)0);
	}
	
	/**
	 * Runs only for a player with a nonzero sceneId. A type 1 function opens when the highest held
	 * main mission id is strictly greater than its value, and a type 2 function opens when its
	 * value is at most the player's level. Functions marked isDelete or already owned are skipped.
	 */
	public static void insertFunction(UserData data){
		U_attribute ua = data.u_attribute.get();
		if(ua.sceneId != 0){
			Array<U_mission> arr_u_mission = data.u_mission.get(true,"type=1");
			arr_u_mission.Desc("missionId");// 按最高的主线任务判断功能开启
			Array<S_function> arr_s_function = SystemData.data.s_function.get(true,"type>0","type<3");
			for(S_function s_function:arr_s_function){
				U_function u_function = data.u_function.get(s_function.functionId);
				if(u_function == null){
					if(s_function.isDelete == 0){
						if((s_function.type == 1 && arr_u_mission.size()>0 && arr_u_mission.get(0).missionId > s_function.value) || (s_function.type == 2 && s_function.value<=ua.lv)){
							functionOpen(data, s_function.type, s_function.value);
						}
					}
				}
			}
			// Only the highest main mission id survives; e.g. held ids 10003 and 10005 leave just
			// 10005.
			if(arr_u_mission.size()>1){// 保留排序后最后一个主线任务，删除前面的主线任务
				arr_u_mission.Asc("missionId");
				for(int i=0;i<arr_u_mission.size()-1;i++){
					U_mission u_mission = arr_u_mission.get(i);
					u_mission.del();
				}
			}
		}
	}
	
	/**
	 * 完成任务时调用
	 * @param missionId 任务id
	 */
	@RemoteMethod(Protocol.MISSION_SUBMIT)
	public Object[] submit(short missionId){
		// Result codes: 0 success, -1 mission not configured or not held, -3 progress below
		// conditionSum (not checked for condition type 2), -2 elite daily limit reached. Rewards
		// are granted before the row is deleted and follow-up missions are added.
		UserData data = data();
		U_attribute ua = data.u_attribute.get();
		S_mission s_mission = SystemData.data.s_mission.get(missionId);
		U_mission u_mission = data.u_mission.get(missionId);
		if(s_mission != null && u_mission != null){
			if(s_mission.conditionType != 2){
				if(u_mission.finishSum < s_mission.conditionSum){
					return Result((byte)-3);
				}
			}
			if(s_mission.type == 4){// 精英任务需要验证每日完成的任务次数
				// Checked before eliteFinishUpdate, so the submission that reaches ELITESUM is
				// still accepted and the next one is refused.
				if(isRewardMissionFinish(data)){
					return Result((byte)-2);
				}
				Achievement.achievementIncrement(data, Achievement.FINISH_ELITE_MISSION_SUM);
				eliteFinishUpdate(data);
				Welfare.addLiveness(data, Welfare.LIVENESS_ELITE_MISSION, (byte)1);
				
				// The int cast covers the whole product before the integer division; e.g. star 3
				// at level 10 gives 1.5*1000 = 1500, then 1500/100 = 15, so gold is 15 times
				// rewardGold.
				int value = (int) ((0.75+0.25*u_mission.star)*Math.pow(ua.lv, 3))/100; // 精英任务金币等奖励值的计算
				Bag.addValueProp(data, (short)10000, value*s_mission.rewardGold);
				Bag.addValueProp(data, (short)10002, value*s_mission.rewardGodhood);
				Bag.addValueProp(data, (short)10006, value*s_mission.rewardExp);
			}else{
				Bag.addValueProp(data, (short)10000, s_mission.rewardGold);
				Bag.addValueProp(data, (short)10002, s_mission.rewardGodhood);
				Bag.addValueProp(data, (short)10006, s_mission.rewardExp);
			}
			ua.update();
			Achievement.achievementHit(data, Achievement.FINISH_MISSION, s_mission.missionId);
			short[] prop = {s_mission.rewardPropId1,s_mission.rewardPropId2};
			int[] propsum = {s_mission.rewardSum1,s_mission.rewardSum2};
			Bag.addProp(data, prop, propsum );
			if(s_mission.rewardEquipId>0){
				Bag.addEquip(data, s_mission.rewardEquipId);
			}
			functionOpen(data, 1, s_mission.missionId);
			
			u_mission.del();// 清除完成的任务
			// Each mission naming this one as preMissionId becomes available unless already held;
			// for condition type 2, openSceneId is only ever raised to the npc's map.
			Array<S_mission> arr = SystemData.data.s_mission.get(true, "preMissionId="+s_mission.missionId);
			for(S_mission sm: arr){
				U_mission um = data.u_mission.get(sm.missionId);
				if(um == null){
					new U_mission(data.u_mission, 0, data.UserID, sm.missionId, sm.type, (byte)0, (byte)0);
					if(sm.conditionType == 2){
						S_npc npc = SystemData.data.s_npc.get(sm.conditionId);
						if(ua.openSceneId < npc.mapId ){ // 开启npc所在场景
							ua.openSceneId = npc.mapId;
							ua.update();
						}
					}
				}
			}
			
			return Result((byte)0);
		}
		return Result(-1);
	}
	
	/**
	 * Condition types 1, 4, 7 and 8 count the cleared map itself, and type 3 counts any map
	 * holding its target npc. Progress stops at conditionSum. The map type then picks which
	 * liveness or activity counter gains a point.
	 */
	public static void pve(UserData data,int mapId){
		Iterator<U_mission> it = data.u_mission.it();
		while(it.hasNext()){
			U_mission u_mission = it.next();
			S_mission s_mission = SystemData.data.s_mission.get(u_mission.missionId);
			if(s_mission.type == 4 && isRewardMissionFinish(data)){//精英任务需要验证每日完成的任务次数
					continue;
			}
			if(s_mission.conditionType==1 || s_mission.conditionType==4 || s_mission.conditionType==7 || s_mission.conditionType==8){
				if(s_mission.conditionId == mapId){
					if(u_mission.finishSum < s_mission.conditionSum){
						u_mission.finishSum++;
						u_mission.update();
					}
				}
			}else if(s_mission.conditionType==3){
				S_npc s_npc = SystemData.data.s_npc.get(s_mission.conditionId);
				if(s_npc.mapId == mapId){
					if(u_mission.finishSum < s_mission.conditionSum){
						u_mission.finishSum++;
						u_mission.update();
					}
				}
			}
		}
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId);
		
			if(3 == s_map_info.mapType){//每日活动
				Welfare.addLiveness(data, Welfare.LIVENESS_COPY_LOW, (byte)1);
			}else if(17 == s_map_info.mapType){
				Welfare.addLiveness(data, Welfare.LIVENESS_COPY_MIDDLE, (byte)1);
			}else if(18 == s_map_info.mapType){
				Welfare.addLiveness(data, Welfare.LIVENESS_COPY_HIGH, (byte)1);
			}else if(14<=s_map_info.mapType && 16>=s_map_info.mapType){
				Activity2.activity10(data, Activity2.ACTIVITY10_PASS_RES_COPY);
				if(s_map_info.mapType==14){
					Welfare.addLiveness(data, Welfare.LIVENESS_PASS_EXP_COPY, (byte)1);
				}else if(s_map_info.mapType==15){
					Welfare.addLiveness(data, Welfare.LIVENESS_PASS_GOLD_COPY, (byte)1);
				}else if(s_map_info.mapType == 16) {
					Welfare.addLiveness(data, Welfare.LIVENESS_PASS_GODHOOD_COPY, (byte)1);
				}
			}
			
		if(mapId == 210 || mapId == 320 ||mapId == 230 ||mapId == 340 || mapId == 250){
			OpenService.targetType1(data, OpenService.TARGET_PASS_COPY, mapId, 0);
		}
	}
	
	/**
	 * Creates a row for each function matching both type and value that the player lacks, so
	 * repeated calls add no duplicates.
	 */
	public static void functionOpen(UserData data,int type,short id){
		Array<S_function> arr = SystemData.data.s_function.get(true,"type="+type,"value="+id);
		for(S_function s_function:arr){
			if(data.u_function.get(s_function.functionId) == null)
			new U_function(data.u_function, 0, data.UserID, s_function.functionId);
		}
	}
	
	/**
	 * Only the first held mission with condition type 4 whose required level is reached advances,
	 * then the loop stops. Unlike pve, this progress is not capped at conditionSum.
	 */
	public static void lv_exp(UserData userData){
		U_attribute ua = userData.u_attribute.get();
		functionOpen(userData, 2, ua.lv);
		Iterator<U_mission> it = userData.u_mission.it();
		while(it.hasNext()){
			U_mission u_mission = it.next();
			S_mission s_mission = SystemData.data.s_mission.get(u_mission.missionId);
			if(s_mission.conditionType == 4 && ua.lv >= s_mission.conditionSum){
				u_mission.finishSum++;
				u_mission.update();
				return;
			}
		}
	}
	
	/**
	 * Every held mission with a matching conditionId advances, whatever its condition type, with
	 * no cap; updateTask does the same keyed on conditionType.
	 */
	public static void exchange(UserData userData,int conditionId){
		Iterator<U_mission> it = userData.u_mission.it();
		while(it.hasNext()){
			U_mission u_mission = it.next();
			S_mission s_mission = SystemData.data.s_mission.get(u_mission.missionId);
			if(s_mission.type == 4 && isRewardMissionFinish(userData)){//精英任务需要验证每日完成的任务次数
					continue;
			}
			if(s_mission.conditionId == conditionId){
				u_mission.finishSum++;
				u_mission.update();
			}
		}
	}
	
	public static void updateTask(UserData userData,int conditionType){
		Iterator<U_mission> it = userData.u_mission.it();
		while(it.hasNext()){
			U_mission u_mission = it.next();
			S_mission s_mission = SystemData.data.s_mission.get(u_mission.missionId);
			if(s_mission.type == 4 && isRewardMissionFinish(userData)){
					continue;
			}
			if(s_mission.conditionType == conditionType){
				u_mission.finishSum++;
				u_mission.update();
			}
		}
	}
	
	/**
	 * A stored time from an earlier day resets the counter before the increment.
	 */
	private static void eliteFinishUpdate(UserData data){
		U_data ud = data.u_data.get();
		int currTime = TimeUtils.getCurTimestamp();
		if(!TimeUtils.isSameDate(currTime, ud.elitefinishTime)) {
			ud.elitefinishSum = 0;
		}
		ud.elitefinishSum++;
		ud.elitefinishTime = currTime;
		ud.update();
	}
	
	/**
	 * A count stored on an earlier day is treated as zero.
	 */
	private static boolean isRewardMissionFinish(UserData userData){
		U_data ud = userData.u_data.get();
		int currTime = TimeUtils.getCurTimestamp();
		byte sum = 0;
		if(TimeUtils.isSameDate(currTime, ud.elitefinishTime)) {
			sum = ud.elitefinishSum;
		}
		if(sum >= ELITESUM){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * type 1 pays; any other value is a free refresh, allowed once per hour on the same day, or at
	 * once on a new day, which also resets the paid count. All held elite missions are replaced.
	 */
	@RemoteMethod(Protocol.MISSION_ELITE)
	public Object[] refreshEliteMission(byte type){
		UserData data = data();
		int curTime = TimeUtils.getCurTimestamp();
		U_data u_data = data.u_data.get();
		U_attribute ua = data.u_attribute.get();
		if (!TimeUtils.isSameDate(u_data.eliteRefinishTime, curTime)) {
			u_data.eliteRefinishSum = 0;
		}
		else if (type != 1 && curTime - u_data.eliteRefinishTime < 3600) {
			return Result((byte) -2); // 免费刷新每小时一次
		}
		if(type == 1){
			// The price rises by 5 per paid refresh today: with two already paid, it is
			// PROPSUM+10.
			int rmb_sum = u_data.eliteRefinishSum*5+PROPSUM;
			if (ua.rmb<rmb_sum) {
				return Result((byte) -1); // 元宝不足
			}
			u_data.eliteRefinishSum++;
			Bag.subValueProp(data,(short) 10001,rmb_sum, Bag.MODULE_REFRESH_MISSION_ELITE);
		}
		Array<U_mission> arr_um = data.u_mission.get(true,"type=4");
		for(U_mission u_mission : arr_um){
			u_mission.del();
		}
		refresh(data);
		// Otherwise the clock moves by whole hours only; e.g. time 1000 and now 8500 give times 2
		// and 8200. A paid refresh within the hour therefore leaves it unchanged.
		if (!TimeUtils.isSameDate(u_data.eliteRefinishTime, curTime)) {
			u_data.eliteRefinishTime = curTime;
		}
		else {
			int times = (curTime - u_data.eliteRefinishTime) / 3600;
			u_data.eliteRefinishTime += times * 3600;
		}
		u_data.update();
		ua.update();
		return Result((byte) 0);
	}
	
	/**
	 * Makes one mission per category 1 to Define.REFRESH_ELITE and skips empty categories. index
	 * keeps the highest star so far; if it is below 4 at the last category, that star is rerolled
	 * among 4 and 5.
	 */
	public void refresh(UserData data){
		byte index = 0;
		for(int i=0;i<Define.REFRESH_ELITE;i++){
			short missionId = getAcceptableMissionId(data,SystemData.data.s_mission.get(true, "type=4","type2="+(i+1)));
			if(missionId == 0){// 该类没有可接的精英任务
				continue;
			}
			byte star = getStar((byte)0);
			if(star>index){
				index = star;
			}
			if(i== Define.REFRESH_ELITE-1 && index < 4){
				star = getStar((byte)1);
			}
			new U_mission(data.u_mission, 0, data.UserID, missionId, (byte)4, (byte)0, star);
		}
	}
	

	/**
	 * Returns a uniformly random qualifying id, or 0 if none. Type 1 needs the map in u_map. Type
	 * 2 needs the npc map id/1000 within openSceneId and its level reached. Type 3 needs the map
	 * level reached. Type 4 compares preMissionId with the level.
	 */
	private short getAcceptableMissionId(UserData userData,Array<S_mission> arr_s_mission){
		U_attribute ua = userData.u_attribute.get();
		ArrayList<Short> list = new ArrayList<Short>();
		for(S_mission s_mission:arr_s_mission){
			if(s_mission.type2 == 1){
				U_map u_map = userData.u_map.get(s_mission.conditionId);
				if(u_map != null){
					list.add(s_mission.missionId);
				}
			}else if(s_mission.type2 == 2){
				S_npc s_npc = SystemData.data.s_npc.get(s_mission.conditionId);
				S_map_info s_map_info = SystemData.data.s_map_info.get(s_npc.mapId);
				int mapId = s_npc.mapId/1000;
				if(mapId<=ua.openSceneId && s_map_info.needLv <=ua.lv){
					list.add(s_mission.missionId);
				}
			}else if(s_mission.type2 == 3){
				S_map_info s_map_info = SystemData.data.s_map_info.get(s_mission.conditionId);
				if(s_map_info.needLv<=ua.lv){
					list.add(s_mission.missionId);
				}
			}else if(s_mission.type2 == 4){
				if(s_mission.preMissionId<=ua.lv){
					list.add(s_mission.missionId);
				}
			}
		}
		if(list.isEmpty()){
			return 0;
		}
		int index = (int) (Math.random()*list.size());
		return list.get(index);
	}
	
	/**
	 * Retries with a fresh random pick while the player already holds the chosen id; list must be
	 * non-empty.
	 */
	public short getMissionId(UserData data,ArrayList<Short> list){
		int index = (int) (Math.random()*list.size());
		U_mission um = data.u_mission.get(list.get(index));
		if(um==null){
			return list.get(index);
		}else{
			return getMissionId(data, list);
		}
	}
	
	/**
	 * Type 0 rolls 1 to 100, giving stars 5/4/3/2/1 at 10/10/20/20/40 percent; type 1 rolls 1 to
	 * 20, so 5 and 4 each come up half the time.
	 */
	private byte getStar(byte type){
		int random = 0;
		if(type == 1){
			random = (int)(Math.random()*20+1); // 只在4星和5星中随机
		}else{
			random = (int)(Math.random()*100+1);
		}
		if(random <= 10){
			return 5;
		}else if(random <= 20){
			return 4;
		}else if(random <= 40){
			return 3;
		}else if(random <= 60){
			return 2;
		}else{
			return 1;
		}
	}
	
}
