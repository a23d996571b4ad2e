/*
 * Hands out a chain of timed rewards: u_data keeps the current rewardId and the time it may be
 * claimed, with 0 as the time once the chain is done. updateEndTime starts the chain at the lowest
 * rewardId or restarts the wait for the current one. getOnlineReward grants the reward and
 * advances the chain.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_online_reward;
import game.data.bean.U_data;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

public class OnlineReward extends Application{
	
	@RemoteMethod(Protocol.ONLINE_REWARD)
	public Object[] getOnlineReward(){
		// Codes: 1 chain not started, 2 all claimed, -1 plus server time when too early, 0
		// granted.
		int curTime = TimeUtils.getCurTimestamp();
		UserData userData = data();
		U_data u_data = userData.u_data.get();
		if(u_data.onlineRewardId==0){
			return Result((byte) 1);//在线奖励未初始化
		}else if(u_data.onlineRewardEndTime==0){
			return Result((byte) 2);//已领取所有奖励
		}else if(curTime<u_data.onlineRewardEndTime){
			return Result((byte) -1,curTime);//还未到领取时间
		}else{
			S_online_reward s_online_reward = SystemData.data.s_online_reward.get(u_data.onlineRewardId);
			if(s_online_reward.goodsType == 1){
				Bag.addEquip(userData, s_online_reward.goodsId);
			}else{
				short[] id = {s_online_reward.goodsId};
				int[] sum = {s_online_reward.goodsSum};
				Bag.addProp(userData, id, sum);
			}
			// The next reward is looked up as the current id plus one, so a gap in rewardIds ends
			// the chain.
			S_online_reward next_reward = SystemData.data.s_online_reward.get(u_data.onlineRewardId+1);
			if(next_reward == null){
				u_data.onlineRewardEndTime = 0;
				u_data.update();
			}else{
				u_data.onlineRewardEndTime = curTime+next_reward.needTime;
				u_data.onlineRewardId = next_reward.rewardId;
				u_data.update();
			}
		}
		return Result((byte) 0);
	}
	
	public static void updateEndTime(UserData userData,boolean isNew){
		U_data u_data = userData.u_data.get();
		if(isNew){
			Array<S_online_reward> array = SystemData.data.s_online_reward.get(true);
			array.Asc("rewardId");
			S_online_reward s_online_reward = array.get(0);
			u_data.onlineRewardId = s_online_reward.rewardId;
			u_data.onlineRewardEndTime = TimeUtils.getCurTimestamp()+s_online_reward.needTime;
			u_data.update();
		}else{
			// An unfinished chain restarts the full wait for its current reward from now,
			// discarding time already waited.
			if(u_data.onlineRewardId>0 && u_data.onlineRewardEndTime>0){
				S_online_reward s_online_reward = SystemData.data.s_online_reward.get(u_data.onlineRewardId);
				u_data.onlineRewardEndTime = TimeUtils.getCurTimestamp()+s_online_reward.needTime;
				u_data.update();
			}
		}
	}
}
