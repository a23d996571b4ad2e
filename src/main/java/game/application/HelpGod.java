/*
 * Runs a shared event in which map clears raise three server-wide counters and spawn reward boxes
 * for online players. passReward grants a clear's exp and fame and raises a counter chosen by map
 * id. When all three counters reach HELP_GOD_SUM times 2^index, it spawns boxes and raises index.
 * sendReward gives exp to qualifying clients and spawns boxes too. getBoxReward opens a box with a
 * weighted roll, and removeBoxReward deletes old ones. The counters and index are static, so every
 * client shares them.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity;
import game.data.bean.S_box_pool;
import game.data.bean.S_lv;
import game.data.bean.S_map_info;
import game.data.bean.S_prop;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_helpgod_reward;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;
import ge.net.Client;

import java.util.Iterator;

public class HelpGod extends Application{
	
	public static int exorcism = 0;		//驱魔道场
	public static int medicine = 0;		//驱病施药
	public static int doctor = 0;		//回春妙手
	
	public static int index = 0;

	private static byte poolId = 49;
	
	/**
	 * Read once when the class loads; every formula and level gate below uses activity 5's times
	 * and needLv.
	 */
	private static S_activity s_activity = SystemData.data.s_activity.get(5);
	
	
	@RemoteMethod(Protocol.GET_BOX_REWARD)
	public Object[] getBoxReward(int id){
		if(id<=0)return Result(-1);
		UserData myData = data();
		U_helpgod_reward u_h = myData.u_helpgod_reward.get(id);
		if(u_h == null)return Result(-2);
		if(u_h.isGet==1)return Result(-3);
		// A box can be opened only until HELP_GOD_TIME*60 seconds after its time.
		if(TimeUtils.getCurTimestamp()-u_h.time>=Define.HELP_GOD_TIME*60)return Result(-4);
		U_attribute ua = myData.u_attribute.get();
		S_lv s_lv = SystemData.data.s_lv.get(ua.lv+1);
		S_lv s_lv1 = SystemData.data.s_lv.get(ua.lv);
		// needExp is the needExp of level lv+1 minus that of the current level.
		int needExp = s_lv.needExp-s_lv1.needExp;
		
		Array<S_box_pool> arr_s_box_pool = SystemData.data.s_box_pool.get(true, "poolId="+u_h.rewardId);
		// Rows sorted by randomValue act as cumulative thresholds. The roll in 1..max picks the
		// first row whose randomValue is at least the roll, so thresholds 30, 80, 100 and a roll
		// of 50 pick the second row.
		arr_s_box_pool.Asc("randomValue");
		int maxRandomValue = arr_s_box_pool.get(arr_s_box_pool.size()-1).randomValue;
		
		// needExp/10 is integer division done before the 0.3 factor: needExp 1005 gives 100, then
		// 30 is divided by the box divisor, 50 is added, and the result is truncated.
		int exp = (int)(needExp/10 * 0.3/(((s_activity.endTime-s_activity.startTime)/Define.HELP_GOD_TIME+3)*Define.HELP_GOD_BOX_SUM) + 50);
		
		int randomValue = (int)(Math.random()*maxRandomValue+1);
		for(S_box_pool s_box_pool:arr_s_box_pool){
			if(randomValue>s_box_pool.randomValue)continue;
			short[] arr_id = {s_box_pool.propId};
			int[] arr_sum = {s_box_pool.sum};
			// For prop 10006 the pool's count is replaced by the computed exp.
			if(s_box_pool.propId==10006){
				arr_sum[0] = exp;
			}
			Bag.addProp(myData, arr_id, arr_sum);
			
			S_prop s_prop = SystemData.data.s_prop.get(s_box_pool.propId);
			if(s_prop.quality==4){
				Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte)23, (short)2, myData.u_attribute.get().nickname,s_prop.name);
			}
			break;
		}
		u_h.isGet = 1;
		u_h.update();
		return Result(0);
	}
	
	//清除过期的宝箱
	@RemoteMethod(Protocol.REMOVE_BOX_REWARD)
	public Object[] removeBoxReward(){
		
		UserData myData = data();
		Array<U_helpgod_reward> u_h = myData.u_helpgod_reward.get(true);
		
		int currTime = TimeUtils.getCurTimestamp();
		for(U_helpgod_reward u_helpgod_reward:u_h){
			// Boxes older than HELP_GOD_HIDE_TIME*60 seconds are deleted, claimed or not.
			if(currTime-u_helpgod_reward.time>=Define.HELP_GOD_HIDE_TIME*60){
				u_helpgod_reward.del();
			}
		}
		return Result(0);
	}
	@RemoteMethod(Protocol.GET_HELP_GOD)
	public Object[] getCount(){
		return Result((byte)0, exorcism, medicine, doctor);
	}
	public static void passReward(UserData data,S_map_info s_map_info){
		int curTime = TimeUtils.getCurTimestamp();
		U_data ud = data.u_data.get();
		// The daily clear count restarts when the previous clear fell on another date.
		if(!TimeUtils.isSameDate(curTime, ud.helpGodPassTime)){
			ud.helpGodPassSum = 0;
		}
		ud.helpGodPassTime = curTime;
		ud.helpGodPassSum++;
		ud.update();
		
		
		U_attribute ua = data.u_attribute.get();
		S_lv s_lv = SystemData.data.s_lv.get(ua.lv+1);
		S_lv s_lv1 = SystemData.data.s_lv.get(ua.lv);
		int needExp = s_lv.needExp-s_lv1.needExp;
		
		int exp = (int)(needExp/10 * 0.5/Define.HELP_GOD_PASS_SUM + 100);
		// Fame is 5 for the first HELP_GOD_PASS_SUM clears of the day and 2 after that.
		int fame = (ud.helpGodPassSum <= Define.HELP_GOD_PASS_SUM)?5:2;
		short[] arr_id = {10006,10007};
		int[] arr_sum = {exp,fame};
		Bag.addProp(data, arr_id, arr_sum);
		
		if(s_map_info.mapId==650 || s_map_info.mapId==655){
			exorcism += Define.HELP_GOD_COUNT;
		}
		else if(s_map_info.mapId==660 || s_map_info.mapId==665){
			medicine += Define.HELP_GOD_COUNT;
		}
		else if(s_map_info.mapId==670 || s_map_info.mapId==675){
			doctor += Define.HELP_GOD_COUNT;
		}
		
		// The target doubles each time it is met: index 0 needs HELP_GOD_SUM on all three
		// counters, index 1 twice that. Raising index after boxReward stops the same totals from
		// spawning boxes again.
		if(exorcism >= Define.HELP_GOD_SUM*Math.pow(2, index) && medicine >= Define.HELP_GOD_SUM*Math.pow(2, index) && doctor >= Define.HELP_GOD_SUM*Math.pow(2, index)){
			boxReward();
			index++;
		}
	}
	
	private static void boxReward(){
		int min = Math.min(exorcism, medicine);
		min = Math.min(min, doctor);
		reward();
		Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT,(byte)22,(short)1,s_activity.name,min);
	}
	
	public static void sendReward(){
		Iterator<Client> it = Client.clients.values().iterator();
		while(it.hasNext()){
			Client client = it.next();
			UserData data = (UserData)client.data();
			if(data.isEmpty())continue;
			U_attribute ua = data.u_attribute.get();
			// Only clients with tempMapId 1 and at least the activity's level get exp here.
			if(ua.tempMapId!=1 || ua.lv<s_activity.needLv)continue;
			S_lv s_lv = SystemData.data.s_lv.get(ua.lv+1);
			S_lv s_lv1 = SystemData.data.s_lv.get(ua.lv);
			int needExp = s_lv.needExp-s_lv1.needExp;
			int exp = (int)(needExp/10 * 2/10/(s_activity.endTime-s_activity.startTime) + 100);
			Bag.addExp(data, exp*5);
		}
		reward();
		Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT,(byte)21,(short)1,s_activity.name);
	}
	private static void reward(){
		for(int i=0;i<Define.HELP_GOD_BOX_SUM;i++){
			// After truncation x falls in 400..1499 and y in 300..479; every eligible player gets
			// this box at the same spot.
			short x = (short)(Math.random()*1100+400);
			short y = (short)(Math.random()*180+300);
			Iterator<Client> it = Client.clients.values().iterator();
			while(it.hasNext()){
				Client client = it.next();
				UserData data = (UserData)client.data();
				U_attribute ua = data.u_attribute.get();
				if(ua.sceneId>0 && ua.lv>=s_activity.needLv){
					new U_helpgod_reward(data.u_helpgod_reward, 0, data.UserID, poolId, x, y, (byte)0, TimeUtils.getCurTimestamp());
				}
			}
		}
	}
}
