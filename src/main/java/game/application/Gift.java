/*
 * Claims one-off gifts: map first-clear rewards, VIP-level and character-level packs, daily
 * return-card payouts and grow-fund rewards. Each handler reads the player's records from
 * this.data() and checks them against the SystemData config tables. It returns a nonzero byte at
 * the first failed check; on success it grants through Bag and returns 0. A per-player record
 * stops a repeat claim: a flag on U_map, returnTime on U_return_card, or a new U_vip_lv_reward,
 * U_lv_reward or U_grow_fund row.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_fashion;
import game.data.bean.S_grow_fund;
import game.data.bean.S_lv_reward;
import game.data.bean.S_map_first_drop;
import game.data.bean.S_map_info;
import game.data.bean.S_pay;
import game.data.bean.S_vip_lv_reward;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_grow_fund;
import game.data.bean.U_lv_reward;
import game.data.bean.U_map;
import game.data.bean.U_merc_treasure;
import game.data.bean.U_return_card;
import game.data.bean.U_vip_lv_reward;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

/**
 * 礼包系统
 */
public class Gift extends Application{
	/** 首通奖励 */
	@RemoteMethod(Protocol.GIFT_FIRST_PASS)
	public Object[] getFirstPassGift(short mapId){
		UserData userData = this.data();
		U_map u_map = userData.u_map.get(mapId);
		if(u_map == null)return this.Result((byte)1);	//地图未通关
		if(u_map.time == 0)return this.Result((byte)2);
		if(u_map.isGetFirstReward == 1)return this.Result((byte)3);	//已领取
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId);
		Array<S_map_first_drop> array = SystemData.data.s_map_first_drop.get(true , "dropId=" + s_map_info.firstDropId);
		if(array.size() == 0)return this.Result((byte)4);
		// Drop rows are flattened into parallel id and count arrays, so Bag.addProp grants them in
		// one call; index i of both arrays describes the same row.
		short[] id = new short[array.size()];
		int[] sum = new int[array.size()];
		for(int i = 0 ; i < array.size() ; i++){
			S_map_first_drop s_map_first_drop = array.get(i);
			id[i] = s_map_first_drop.propId;
			sum[i] = s_map_first_drop.sum;
		}
		// The claim flag is saved before the props are added.
		u_map.isGetFirstReward = 1;
		u_map.update();
		Bag.addProp(userData , id , sum);
		return this.Result((byte)0);
	}
	
	/** 获取VIP等级礼包：vipLv */
	@RemoteMethod(Protocol.GIFT_VIP_LV)
	public Object[] getVipLvGift(byte vipLv){
		UserData userData = this.data();
		int myVipLv = Vip.getVipLv(userData , false);
		// Any level up to the player's current VIP level may be claimed, so lower packs stay
		// claimable later; the U_vip_lv_reward lookup allows each level once.
		if(vipLv > myVipLv)return this.Result((byte)1);
		U_vip_lv_reward u_vip_lv_reward = userData.u_vip_lv_reward.get(vipLv);
		if(u_vip_lv_reward != null)return this.Result((byte)2);
		Array<S_vip_lv_reward> array = SystemData.data.s_vip_lv_reward.get(true , "vipLv=" + vipLv);
		if(array.size() == 0)return this.Result((byte)3);
		
		U_attribute u_attribute = userData.u_attribute.get();
		Array<S_vip_lv_reward> arr_equip = SystemData.data.s_vip_lv_reward.get(true , "vipLv=" + vipLv , "goodsType=1");
		for(S_vip_lv_reward s_vip_lv_reward : arr_equip){
			// careerId 0 applies to every career; any other value grants the equipment only to a
			// player of that career.
			if(s_vip_lv_reward.careerId != 0 && s_vip_lv_reward.careerId != u_attribute.careerId)continue;
			Bag.addEquip(userData , s_vip_lv_reward.goodsId);
		}
		Array<S_vip_lv_reward> arr_prop = SystemData.data.s_vip_lv_reward.get(true , "vipLv=" + vipLv , "goodsType=2");
		if(arr_prop.size() > 0){
			short[] id = new short[arr_prop.size()];
			int[] sum = new int[arr_prop.size()];
			for(int i = 0 ; i < arr_prop.size() ; i++){
				S_vip_lv_reward s_vip_lv_reward = arr_prop.get(i);
				id[i] = (short)s_vip_lv_reward.goodsId;
				sum[i] = s_vip_lv_reward.goodsSum;
			}
			Bag.addProp(userData , id , sum);
		}
		Array<S_vip_lv_reward> arr_fashion = SystemData.data.s_vip_lv_reward.get(true , "vipLv=" + vipLv , "goodsType=3");
		for(S_vip_lv_reward s_vip_lv_reward : arr_fashion){
			S_fashion s_fashion = SystemData.data.s_fashion.get(s_vip_lv_reward.goodsId);
			Bag.addFashion(userData , s_fashion);
		}
		new U_vip_lv_reward(userData.u_vip_lv_reward , 0 , userData.UserID , vipLv);
		return this.Result((byte)0);
	}
	
	/** 等级礼包：lvId */
	@RemoteMethod(Protocol.GIFT_LV)
	public Object[] getLvGift(byte lvId){
		UserData userData = this.data();
		Array<S_lv_reward> array = SystemData.data.s_lv_reward.get(true , "lvId=" + lvId);
		if(array.size() == 0)return this.Result((byte)1);
		U_attribute u_attribute = userData.u_attribute.get();
		// The level requirement comes from the first row only, so all rows sharing an lvId are
		// treated as one requirement.
		if(array.get(0).lv > u_attribute.lv)return this.Result((byte)2);
		U_lv_reward u_lv_reward = userData.u_lv_reward.get(lvId);
		if(u_lv_reward != null)return this.Result((byte)3);

		Array<S_lv_reward> arr_prop = SystemData.data.s_lv_reward.get(true , "lvId=" + lvId , "rewardType=2");
		if(arr_prop.size() > 0){
			short[] id = new short[arr_prop.size()];
			int[] sum = new int[arr_prop.size()];
			for(int i = 0 ; i < arr_prop.size() ; i++){
				S_lv_reward s_lv_reward = arr_prop.get(i);
				id[i] = (short)s_lv_reward.rewardId;
				sum[i] = s_lv_reward.rewardSum;
			}
			Bag.addProp(userData , id , sum);
		}
		// Each rewardType=4 row creates a U_merc_treasure record instead of going through Bag;
		// only reward types 2 and 4 are granted by this method.
		Array<S_lv_reward> arr_merc_treasure = SystemData.data.s_lv_reward.get(true , "lvId=" + lvId , "rewardType=4");
		for(S_lv_reward s_lv_reward : arr_merc_treasure){
			new U_merc_treasure(userData.u_merc_treasure , 0 , userData.UserID , s_lv_reward.rewardId , (byte)0 , (byte)0);
		}
		
		new U_lv_reward(userData.u_lv_reward , 0 , userData.UserID , lvId);
		
		return this.Result((byte)0);
	}
	
	/** 领取返利卡：type（2、3、4、7）*/
	@RemoteMethod(Protocol.GIFT_RETURN_CARD)
	public Object[] getReturnCard(byte type){
		UserData userData = this.data();
		Array<S_pay> array = SystemData.data.s_pay.get(true , "type=" + type);
		if(array.size() == 0)return this.Result((byte)1);
		U_return_card u_return_card = userData.u_return_card.get(type);
		if(u_return_card == null)return this.Result((byte)2);
		
		int curTime = TimeUtils.getCurTimestamp();
		//返利卡有效天数
		int days = 0;
		// Any type outside 2, 3, 4 and 7 keeps days at 0, which puts endTime one second before the
		// card's start day.
		if(type == 2){
			days = 30;
		}else if(type == 3){
			days = 15;
		}else if(type == 4){
			days = 7;
		}else if(type == 7){
			days = 3650;
		}
		
		// Formatting the card time as a date and parsing it back gives the start of that day, so
		// the window counts whole calendar days. endTime is startTime plus dayToSecond(days) minus
		// one.
		String startDate = TimeUtils.timestampToDate(u_return_card.time , "yyyy-MM-dd");
		int startTime= TimeUtils.dateToTimestamp(startDate);
		int endTime = startTime + TimeUtils.dayToSecond(days) - 1;
		
		int addRmb = array.get(0).returnRmb;
		// Inside the window a second claim on the same date gets code 3. The payout doubles when
		// intervalDay from the card time is above 0 and from the last claim is above 1.
		if(curTime < endTime){
			if(TimeUtils.isSameDate(curTime , u_return_card.returnTime))return this.Result((byte)3);
			if(TimeUtils.intervalDay(curTime , u_return_card.time) > 0 && TimeUtils.intervalDay(curTime , u_return_card.returnTime) > 1)addRmb *= 2;
		}else{
			if(TimeUtils.intervalDay(curTime , endTime) > 1)return this.Result((byte)4);
			if(TimeUtils.intervalDay(curTime , u_return_card.returnTime) == 1)return this.Result((byte)5);
		}
		
		// The same-date and interval checks on the next call read this returnTime.
		u_return_card.returnTime = curTime;
		u_return_card.update();
		Bag.addValueProp(userData, (short)10001 , addRmb);
		return this.Result((byte)0);
	}
	
	/** 领取成长基金 ：growFundId*/
	@RemoteMethod(Protocol.GIFT_GROW_FUND)
	public Object[] getGrowFund(byte growFundId){
		S_grow_fund s_grow_fund = SystemData.data.s_grow_fund.get(growFundId);
		if(s_grow_fund == null)return this.Result((byte)1);
		UserData userData = this.data();
		U_grow_fund u_grow_fund = userData.u_grow_fund.get(growFundId);
		if(u_grow_fund != null)return this.Result((byte)2);
		
		U_attribute u_attribute = userData.u_attribute.get();
		U_data u_data = userData.u_data.get();
		// Type 5 funds are gated on growFundEquip and login days; every other type is gated on
		// growFundRmb and character level. typeValue is the threshold in both branches.
		if(s_grow_fund.type == 5){
			if(u_data.growFundEquip != s_grow_fund.type)return this.Result((byte)3);
			if(u_attribute.loginDays < s_grow_fund.typeValue)return this.Result((byte)4);
			if(s_grow_fund.rewardEquipId > 0)Bag.addEquip(userData , s_grow_fund.rewardEquipId);
			Bag.addValueProp(userData, (short)10000 , s_grow_fund.rewardGlod);
		}else{
			if(u_data.growFundRmb != s_grow_fund.type)return this.Result((byte)5);
			if(u_attribute.lv < s_grow_fund.typeValue)return this.Result((byte)6);
			Bag.addValueProp(userData, (short)10001 , s_grow_fund.rewardRmb);
		}

		new U_grow_fund(userData.u_grow_fund , 0 , userData.UserID , growFundId);
		return this.Result((byte)0);
	}
}
