package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Insert;
import ge.annotation.Map;
import ge.annotation.Pos;
import ge.annotation.PrimaryKey;
import ge.annotation.Size;
import ge.annotation.SyncKey;
import ge.annotation.Type;
import ge.annotation.Types;
import ge.annotation.Update;
import ge.db.Bean;
import ge.db.Table;

/** 用户数据 */
@PrimaryKey(U_data.I.userId)
@SyncKey(U_data.I.userId)
@Types({
    Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Byte, Type.Int, Type.Int, Type.Int, Type.Short, Type.Int,
    Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Byte, Type.Byte,
    Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Byte,
    Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Int,
    Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Int, Type.Byte, Type.Int, Type.Byte,
    Type.Int, Type.Short, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Byte,
    Type.Byte, Type.Byte, Type.Int, Type.Byte, Type.Int, Type.Int, Type.Int, Type.Int, Type.Byte, Type.Byte,
    Type.Int, Type.Byte, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Byte, Type.Byte, Type.Int,
    Type.Byte, Type.Int, Type.Short, Type.Int, Type.Int, Type.Int, Type.Int, Type.Short, Type.Int, Type.Byte,
    Type.Byte
})
@Pos({
    // Each offset is the previous offset plus the previous column's size, so columns are packed
    // with no gaps. For example, fundUseRmb (index 8) sits at 23 with size 2, which puts fundTime
    // at 25. The last column, growFundRmb at 223 with size 1, ends the record at byte 224.
    0, 4, 8, 9, 10, 11, 15, 19, 23, 25, 29, 30, 31, 35, 36, 37, 41, 42, 46, 47, 48, 49, 53, 54, 58, 59, 63, 67, 68,
    69, 70, 71, 75, 76, 80, 84, 85, 86, 90, 91, 95, 96, 100, 101, 105, 106, 110, 114, 115, 119, 120, 124, 126, 127,
    128, 129, 130, 131, 135, 136, 137, 138, 139, 143, 144, 148, 152, 156, 160, 161, 162, 166, 167, 171, 175, 179,
    183, 187, 188, 189, 193, 194, 198, 200, 204, 208, 212, 216, 218, 222, 223
})
@Size({
    // Sizes in bytes per column, in index order. Changing one size means shifting every later @Pos
    // entry by the same amount.
    4, 4, 1, 1, 1, 4, 4, 4, 2, 4, 1, 1, 4, 1, 1, 4, 1, 4, 1, 1, 1, 4, 1, 4, 1, 4, 4, 1, 1, 1, 1, 4, 1, 4, 4, 1, 1, 4,
    1, 4, 1, 4, 1, 4, 1, 4, 4, 1, 4, 1, 4, 2, 1, 1, 1, 1, 1, 4, 1, 1, 1, 1, 4, 1, 4, 4, 4, 4, 1, 1, 4, 1, 4, 4, 4,
    4, 4, 1, 1, 4, 1, 4, 2, 4, 4, 4, 4, 2, 4, 1, 1
})
@Map({
    // One flag per column, 91 in all, and every one is true.
    true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
    true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
    true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
    true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
    true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true
})
@Insert("insert into U_data values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
@Update("update U_data set blessTime=?,blessGoldSum=?,blessSoulSum=?,blessGodhoodSum=?,getPayFirstTime=?,checkinTime=?,checkinValue=?,fundUseRmb=?,fundTime=?,fundReturnSum=?,livenessValue=?,livenessTime=?,loginRewardValue=?,rouletteSum=?,rouletteRefreshTime=?,groupSkillFreeSum=?,groupSkillTime=?,groupSkillRmbSum=?,treasureGrid=?,treasureFreeSum=?,treasureTime=?,robExtraSum=?,robExtraTime=?,robSum=?,robGold=?,robTime=?,convoyId=?,convoySum=?,convoyRobSum=?,convoyRobSuccessSum=?,convoyTime=?,convoyRefreshSum=?,convoyRefreshTime=?,everydayfinishTime=?,everydayfinishSum=?,booldVialFreeSum=?,booldVialFreeTime=?,booldVialRmbSum=?,getVipBoxTime=?,ghostInvadeSum=?,ghostInvadeTime=?,ghostInvadeLostSum=?,setValue=?,passLevelCurLevel=?,passLevelTime=?,passLevelCleanTime=?,arenaExtraSum=?,arenaExtraTime=?,arenaSum=?,arenaTime=?,arenaRank=?,arenaDayRewardIsGet=?,arenaLv=?,arenaWeekRewardIsGet=?,arenaFirst=?,arenaSecond=?,resCopyTime=?,goldCopyPassSum=?,expCopyPassSum=?,goodCopyPassSum=?,elitefinishSum=?,elitefinishTime=?,eliteRefinishSum=?,eliteRefinishTime=?,vigourProvideTime=?,vigourGetTime1=?,vigourGetTime2=?,isRefine=?,copyReviveSum=?,miraclePropTime=?,miracleRmbSum=?,miracleRmbTime=?,useRmb=?,payRmb=?,comboValue=?,comboRewardValue=?,godSkillUseSum=?,wishId=?,versionUpdateTime=?,onlineRewardId=?,onlineRewardEndTime=?,helpGodPassSum=?,helpGodPassTime=?,rmbBlessGoldSum=?,rmbBlessSoulSum=?,rmbBlessGodhoodSum=?,useExpBagPropId=?,useExpBagTime=?,growFundEquip=?,growFundRmb=? where userId=?")
@Delete("delete from U_data where userId=?")
public class U_data extends Bean{
    // Index 0 and the column named by @PrimaryKey and @SyncKey. In the update statement it is the
    // last bound parameter, feeding the where clause after the other 90 columns in index order.
    // The delete statement binds it alone.
    public int userId; // 用户id
    public int blessTime; // 祝福时间
    // Byte columns hold -128 to 127, so a count stored here turns negative if incremented past
    // 127. The same limit applies to every byte field below.
    public byte blessGoldSum; // 金币祝福消耗数量
	public byte blessSoulSum; // 灵魂祝福消耗数量
	public byte blessGodhoodSum; // 仙力祝福消耗数量
	public int getPayFirstTime; // 首冲奖励领取时间
    public int checkinTime; // 签到时间
    public int checkinValue; // 签到领取数量
    // Short column, range -32768 to 32767, stored in 2 bytes at offset 23.
    public short fundUseRmb;
    public int fundTime;
    public byte fundReturnSum; // 总共返还元宝的次数
    public byte livenessValue; // 目前的活跃度
    public int livenessTime;
    public byte loginRewardValue; // 登陆天数领取
    public byte rouletteSum; // 命运转盘免费第几次
    public int rouletteRefreshTime; // 命运转盘刷新时间
    public byte groupSkillFreeSum; // 合体技免费次数
    public int groupSkillTime; // 合体技刷新时间
    public byte groupSkillRmbSum; // 合体技元宝几次
    public byte treasureGrid; // 神域秘藏目前放到第几个格子
    public byte treasureFreeSum; // 神域秘藏目前免费的次数掉过几次
    public int treasureTime; // 神域秘藏刷新时间
    public byte robExtraSum; // 额外抢夺几次
    public int robExtraTime; // 额外抢夺刷新时间
    public byte robSum; // 剩余抢夺次数
    public int robGold; // 抢夺一次收益
    public int robTime; // 刷新时间
    public byte convoyId; // 运送战第几章
    // convoySum, convoyRobSum and convoyRobSuccessSum are consecutive byte columns at offsets 68,
    // 69 and 70.
    public byte convoySum;
    public byte convoyRobSum;
    public byte convoyRobSuccessSum;
    public int convoyTime; // 刷新时间
    public byte convoyRefreshSum; // 运送刷新剩余次数
    public int convoyRefreshTime;
    public int everydayfinishTime; // 每日必完成刷新时间
    public byte everydayfinishSum; // 每日必完成完成数量
    public byte booldVialFreeSum; // 每日元素礼包免费掉过几次
    public int booldVialFreeTime; // 每日元素礼包刷新时间
    public byte booldVialRmbSum; // 每日元素礼包元宝掉过几次
    public int getVipBoxTime; // VIP宝箱领取时间
    public byte ghostInvadeSum; // 冥界入侵已打次数
    public int ghostInvadeTime; // 冥界入侵刷新时间
    public byte ghostInvadeLostSum; // 冥界入侵失败剩余次数
    public int setValue; // 随机藏宝变化
    public byte passLevelCurLevel;
    public int passLevelTime;
    public int passLevelCleanTime;
    public byte arenaExtraSum; // 竞技场购买次数
    public int arenaExtraTime;
    public byte arenaSum;
    public int arenaTime;
    // Short, 2 bytes at offset 124; a rank above 32767 does not fit.
    public short arenaRank;
    public byte arenaDayRewardIsGet;
    public byte arenaLv;
    public byte arenaWeekRewardIsGet;
    public byte arenaFirst;
    public byte arenaSecond;
    public int resCopyTime;
    public byte goldCopyPassSum;
    public byte expCopyPassSum;
    public byte goodCopyPassSum;
    public byte elitefinishSum;
    public int elitefinishTime;
    public byte eliteRefinishSum;
    public int eliteRefinishTime;
    public int vigourProvideTime;
    public int vigourGetTime1;
    public int vigourGetTime2;
    public byte isRefine;
    public byte copyReviveSum;
    public int miraclePropTime;
    public byte miracleRmbSum;
    public int miracleRmbTime;
    // useRmb and payRmb are 4-byte int columns at offsets 171 and 175.
    public int useRmb;
    public int payRmb;
    public int comboValue;
    public int comboRewardValue;
    public byte godSkillUseSum;
    public byte wishId; // 许愿池惊喜id
    public int versionUpdateTime;
    public byte onlineRewardId; // 在线礼包领取到哪
    public int onlineRewardEndTime;
    public short helpGodPassSum; // 助战副本剩余次数
    public int helpGodPassTime;
    // Unlike the byte-sized blessGoldSum family above, these three counters are ints at offsets
    // 204, 208 and 212.
    public int rmbBlessGoldSum;
    public int rmbBlessSoulSum;
    public int rmbBlessGodhoodSum;
    // Short at index 87, offset 216, so its value is limited to 32767.
    public short useExpBagPropId; // 使用哪一个经验包
    public int useExpBagTime;
    public byte growFundEquip; // 成长基金，装备
    // Last column, index 90 at offset 223. A column appended after it would take index 91 and
    // offset 224.
    public byte growFundRmb; // 成长基金，元宝	

    // Byte constants giving each column's index. Each value equals the field's position in the
    // declaration list and in every annotation array, so @PrimaryKey(I.userId) means entry 0.
    // Indices run 0 to 90 without gaps; being bytes, they cannot go past 127.
    public interface I { 
        byte userId 	            = 0; // 用户id
        byte blessTime	            = 1; // 祝福时间
        byte blessGoldSum	        = 2; // 金币祝福消耗数量
    	byte blessSoulSum	        = 3; // 灵魂祝福消耗数量
    	byte blessGodhoodSum	    = 4; // 仙力祝福消耗数量
    	byte getPayFirstTime	    = 5; // 首冲奖励领取时间
        byte checkinTime	    	= 6; // 签到时间
        byte checkinValue	    	= 7; // 签到领取数量
        byte fundUseRmb	    		= 8;
        byte fundTime	     		= 9;
        byte fundReturnSum	     	= 10; // 总共返还元宝的次数
        byte livenessValue	     	= 11; // 目前的活跃度
        byte livenessTime	     	= 12;
        byte loginRewardValue	    = 13; // 登陆天数领取
        byte rouletteSum       	 	= 14; // 命运转盘免费第几次
        byte rouletteRefreshTime   	= 15; // 命运转盘刷新时间
        byte groupSkillFreeSum   	= 16; // 合体技免费次数
        byte groupSkillTime   		= 17; // 合体技刷新时间
        byte groupSkillRmbSum   	= 18; // 合体技元宝几次
        byte treasureGrid   		= 19; // 神域秘藏目前放到第几个格子
        byte treasureFreeSum   	    = 20; // 神域秘藏目前免费的次数掉过几次
        byte treasureTime   	    = 21; // 神域秘藏刷新时间
        byte robExtraSum   			= 22; // 额外抢夺几次
        byte robExtraTime   	    = 23; // 额外抢夺刷新时间
        byte robSum   	    		= 24; // 剩余抢夺次数
        byte robGold   	    		= 25; // 抢夺一次收益
        byte robTime   	    		= 26; // 刷新时间
        byte convoyId   	    	= 27; // 运送战第几章	
        byte convoySum   	    	= 28;
        byte convoyRobSum   	   	= 29;
        byte convoyRobSuccessSum   	= 30;	
        byte convoyTime   	    	= 31; // 刷新时间	
        byte convoyRefreshSum   	= 32; // 运送刷新剩余次数	
        byte convoyRefreshTime  	= 33;
        byte everydayfinishTime 	= 34; // 每日必完成刷新时间
        byte everydayfinishSum  	= 35; // 每日必完成完成数量
        byte booldVialFreeSum  		= 36; // 每日元素礼包免费掉过几次
        byte booldVialFreeTime  	= 37; // 每日元素礼包刷新时间
        byte booldVialRmbSum  		= 38; // 每日元素礼包元宝掉过几次
        byte getVipBoxTime  		= 39; // VIP宝箱领取时间
        byte ghostInvadeSum  		= 40; // 冥界入侵已打次数
        byte ghostInvadeTime  		= 41; // 冥界入侵刷新时间
        byte ghostInvadeLostSum  	= 42; // 冥界入侵失败剩余次数
        byte setValue  				= 43; // 随机藏宝变化
        byte passLevelCurLevel  	= 44;	
        byte passLevelTime  		= 45;	
        byte passLevelCleanTime  	= 46;	
        byte arenaExtraSum   		= 47; // 竞技场购买次数
        byte arenaExtraTime  		= 48;	
        byte arenaSum  				= 49;	
        byte arenaTime  			= 50;	
        byte arenaRank  			= 51;	
        byte arenaDayRewardIsGet 	= 52;	
        byte arenaLv  				= 53;	
        byte arenaWeekRewardIsGet 	= 54;	
        byte arenaFirst  			= 55;	
        byte arenaSecond  			= 56;	
        byte resCopyTime  			= 57;	
        byte goldCopyPassSum  		= 58;	
        byte expCopyPassSum  		= 59;	
        byte goodCopyPassSum  		= 60;	
        byte elitefinishSum  		= 61;	
        byte elitefinishTime  		= 62;	
        byte eliteRefinishSum  		= 63;	
        byte eliteRefinishTime  	= 64;	
        byte vigourProvideTime  	= 65;
        byte vigourGetTime1  		= 66;	
        byte vigourGetTime2  		= 67;	
        byte isRefine 				= 68;
        byte copyReviveSum  		= 69;	
        byte miraclePropTime  		= 70;	
        byte miracleRmbSum  		= 71;	
        byte miracleRmbTime  		= 72;	
        byte useRmb  				= 73;	
        byte payRmb  				= 74;	
        byte comboValue  			= 75;	
        byte comboRewardValue  		= 76;	
        byte godSkillUseSum  		= 77;
        byte wishId  				= 78;	// 许愿池惊喜id
        byte versionUpdateTime  	= 79;	
        byte onlineRewardId  		= 80;	// 在线礼包领取到哪
        byte onlineRewardEndTime  	= 81;	
        byte helpGodPassSum  		= 82;	// 助战副本剩余次数
        byte helpGodPassTime  		= 83;	
        byte rmbBlessGoldSum  		= 84;	
        byte rmbBlessSoulSum  		= 85;	
        byte rmbBlessGodhoodSum 	= 86;	
        byte useExpBagPropId  		= 87;	// 使用哪一个经验包
        byte useExpBagTime  		= 88;
        byte growFundEquip  		= 89;	// 成长基金，装备
        byte growFundRmb  			= 90;	// 成长基金，元宝		
    } 
    
    // Protected no-argument constructor, so code outside game.data.bean that is not a subclass
    // cannot call it.
    protected U_data() {
		super();
	}

	// Forwards a table and an int position to Bean unchanged.
	public U_data(Table<U_data> table,int pos) {
        super(table,pos);
    }

	// Forwards a table and an Object array to Bean unchanged.
	public U_data(Table<U_data> table,Object[] v){
		super(table,v);
	}
    
    // Same arguments as the previous constructor in swapped order. Java picks a different Bean
    // constructor purely by that order, so swapping the two at a call site changes which one runs.
    public U_data(Object[] v,Table<U_data> table) {
        super(v,table);
    }
    
	public U_data(Table<U_data> table,int userId, int blessTime, byte blessGoldSum,
            byte blessSoulSum, byte blessGodhoodSum, int getPayFirstTime, int checkinTime,
            int checkinValue, short fundUseRmb, int fundTime, byte fundReturnSum,
            byte livenessValue, int livenessTime, byte loginRewardValue, byte rouletteSum,
            int rouletteRefreshTime, byte groupSkillFreeSum, int groupSkillTime,
            byte groupSkillRmbSum, byte treasureGrid, byte treasureFreeSum,
            int treasureTime, byte robExtraSum, int robExtraTime, byte robSum,
            int robGold, int robTime, byte convoyId, byte convoySum, byte convoyRobSum,
            byte convoyRobSuccessSum, int convoyTime, byte convoyRefreshSum,
            int convoyRefreshTime, int everydayfinishTime, byte everydayfinishSum,
            byte booldVialFreeSum, int booldVialFreeTime, byte booldVialRmbSum,
            int getVipBoxTime, byte ghostInvadeSum, int ghostInvadeTime,
            byte ghostInvadeLostSum, int setValue, byte passLevelCurLevel,
            int passLevelTime, int passLevelCleanTime, byte arenaExtraSum,
            int arenaExtraTime, byte arenaSum, int arenaTime, short arenaRank,
            byte arenaDayRewardIsGet, byte arenaLv, byte arenaWeekRewardIsGet,
            byte arenaFirst, byte arenaSecond, int resCopyTime, byte goldCopyPassSum,
            byte expCopyPassSum, byte goodCopyPassSum, byte elitefinishSum,
            int elitefinishTime, byte eliteRefinishSum, int eliteRefinishTime,
            int vigourProvideTime, int vigourGetTime1, int vigourGetTime2, byte isRefine,
            byte copyReviveSum, int miraclePropTime, byte miracleRmbSum,
            int miracleRmbTime, int useRmb, int payRmb, int comboValue,
            int comboRewardValue, byte godSkillUseSum, byte wishId, int versionUpdateTime,
            byte onlineRewardId, int onlineRewardEndTime, short helpGodPassSum,
            int helpGodPassTime, int rmbBlessGoldSum, int rmbBlessSoulSum,
            int rmbBlessGodhoodSum, short useExpBagPropId, int useExpBagTime, 
            byte growFundEquip, byte growFundRmb) {
		// Forwards the table and then all 91 column values in index order. Each value is passed
		// with the primitive type of its column, matching @Types.
		super(table,userId, blessTime, blessGoldSum,
				blessSoulSum, blessGodhoodSum, getPayFirstTime, checkinTime,
	            checkinValue, fundUseRmb, fundTime, fundReturnSum,
	            livenessValue, livenessTime, loginRewardValue, rouletteSum,
	            rouletteRefreshTime, groupSkillFreeSum, groupSkillTime,
	            groupSkillRmbSum, treasureGrid, treasureFreeSum,
	            treasureTime, robExtraSum, robExtraTime, robSum,
	            robGold, robTime, convoyId, convoySum, convoyRobSum,
	            convoyRobSuccessSum, convoyTime, convoyRefreshSum,
	            convoyRefreshTime, everydayfinishTime, everydayfinishSum,
	            booldVialFreeSum, booldVialFreeTime, booldVialRmbSum,
	            getVipBoxTime, ghostInvadeSum, ghostInvadeTime,
	            ghostInvadeLostSum, setValue, passLevelCurLevel,
	            passLevelTime, passLevelCleanTime, arenaExtraSum,
	            arenaExtraTime, arenaSum, arenaTime, arenaRank,
	    		arenaDayRewardIsGet, arenaLv, arenaWeekRewardIsGet,
	    		arenaFirst, arenaSecond, resCopyTime, goldCopyPassSum,
	    		expCopyPassSum, goodCopyPassSum, elitefinishSum,
	    		elitefinishTime, eliteRefinishSum, eliteRefinishTime,
	    		vigourProvideTime, vigourGetTime1, vigourGetTime2, isRefine,
	    		copyReviveSum, miraclePropTime, miracleRmbSum,
	    		miracleRmbTime, useRmb, payRmb, comboValue,
	    		comboRewardValue, godSkillUseSum, wishId, versionUpdateTime,
	    		onlineRewardId, onlineRewardEndTime, helpGodPassSum,
	    		helpGodPassTime, rmbBlessGoldSum, rmbBlessSoulSum,
	    		rmbBlessGodhoodSum, useExpBagPropId, useExpBagTime,
	    		growFundEquip, growFundRmb);
	}
}
