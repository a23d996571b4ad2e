/*
 * Handles a player's daily welfare requests: blessings that grant a resource, monthly check-in and
 * make-up check-in, a fund that repays rmb day by day, and liveness (daily activity) points with
 * threshold rewards. Each remote method reads the player's U_data, resets per-day or per-month
 * state when the stored timestamp is from an earlier date or month, changes counters, persists
 * them with update(), and then calls Bag, Achievement and activity modules. Check-in days and
 * claimed liveness rewards are bitmasks in int fields, where bit n-1 stands for day or reward n.
 * addLiveness is static and public, so other modules can record liveness events through it.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_checkin;
import game.data.bean.S_fund;
import game.data.bean.S_liveness;
import game.data.bean.S_liveness_reward;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_liveness;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.log.Log;
import ge.net.Application;

import java.util.Iterator;

/**
 * 福利模块
 *
 */
public class Welfare extends Application {

    /**
     * Blessing type codes accepted by bless; its range check relies on them being the contiguous
     * values 0 to 2.
     */
    private final byte BLESS_GOLD = 0;//祝福金币
    private final byte BLESS_SOUL = 1;//祝福魂晶
    private final byte BLESS_GODHOOD = 2;//祝福女神之心

    //活跃度事件类型
    public static final byte LIVENESS_COPY_LOW     = 1;//挑战低级副本
    public static final byte LIVENESS_COPY_MIDDLE  = 2;//挑战中级副本
    public static final byte LIVENESS_COPY_HIGH    = 3;//挑战高级副本
    public static final byte LIVENESS_CONVOY       = 4;//保护雇主
    public static final byte LIVENESS_GHOST_INVADE = 5;//幽灵来袭
    public static final byte LIVENESS_MONSTER_KING = 6;//世界Boss(怪物之王)
    public static final byte LIVENESS_KILL_DRAGON  = 7;//屠龙战
    /**
     * The three bless types and the check-in type are private because only bless and checkin in
     * this class raise them.
     */
    private static final byte LIVENESS_BLESS_GOLD   = 8; //祝福金币
    private static final byte LIVENESS_BLESS_SOUL   = 9; //祝福灵魂
    private static final byte LIVENESS_BLESS_GODHOOD= 10; //祝福神性
    public static final byte LIVENESS_UPGRADE_EQUIP= 11; //1次强化或1次附魔
    public static final byte LIVENESS_UP_SKILL     = 12; //提升技能
    private static final byte LIVENESS_CHECKIN      = 13; //签到
    public static final byte LIVENESS_PASS_LEVEL   = 14; //闯关
    public static final byte LIVENESS_MERC_GAME    = 15; //单次小游戏
    public static final byte LIVENESS_GODHOOD_SACRIFICES = 16; //女神的祭坛
    public static final byte LIVENESS_INSTALL_GEM = 17; //镶嵌宝石
    public static final byte LIVENESS_TREASURE_HOUSE = 18; //探索宝藏
    public static final byte LIVENESS_VIP_ROULETTE = 19; //VIP转盘
    public static final byte LIVENESS_ARENA = 20; //竞技场战斗
    public static final byte LIVENESS_EVERYDAY_MISSION = 21; //日常任务
    public static final byte LIVENESS_ELITE_MISSION = 22; //精英任务
    public static final byte LIVENESS_PASS_GOLD_COPY = 23; //通关金币副本
    public static final byte LIVENESS_PASS_EXP_COPY = 24; //通关经验副本
    public static final byte LIVENESS_PASS_GODHOOD_COPY = 25; //通关女神之心副本

    //祝福
    @RemoteMethod(Protocol.WELFARE_BLESS)
    public Object[] bless(byte type)
    {
        // Result 1 rejects an unknown type and 2 means the paid price exceeds the rmb balance;
        // success returns 0, the type and the union tech bonus added to the reward.
        UserData userData = data();

        if (type < BLESS_GOLD || type > BLESS_GODHOOD) {
            return Result((byte)1);
        }

        U_data u_data = userData.u_data.get();
        int curTime = TimeUtils.getCurTimestamp();
        // The first blessing on a new calendar day zeroes all six counters, free and paid for
        // every type, so both the VIP free quota and the rising paid price are per day.
        if (!TimeUtils.isSameDate(u_data.blessTime, curTime)) {
            //重置
            u_data.blessGoldSum = 0;
            u_data.blessSoulSum = 0;
            u_data.blessGodhoodSum = 0;
            u_data.rmbBlessGoldSum = 0;
            u_data.rmbBlessSoulSum = 0;
            u_data.rmbBlessGodhoodSum = 0;
            u_data.blessTime = curTime;
            u_data.update();
        }

        // Per-type settings; type is already range-checked, so the final else only ever handles
        // BLESS_GODHOOD.
        byte unionTechId;
        int blessRewardBase;
        short blessRewardPropId;
        byte livenessId;
        byte achievementTotalBlessType;
        byte achievementTodayBlessType;
        if (type == BLESS_GOLD) {
            unionTechId = 2;
            blessRewardBase = Define.BLESS_GET_GOLD_BASE;
            blessRewardPropId = 10000;
            livenessId = Welfare.LIVENESS_BLESS_GOLD;
            achievementTotalBlessType = Achievement.TOTAL_BLESS_GOLD;
            achievementTodayBlessType = Achievement.DAY_BLESS_GOLD;
        } else if (type == BLESS_SOUL) {
            unionTechId = 4;
            blessRewardBase = Define.BLESS_GET_SOUL_BASE;
            blessRewardPropId = 10004;
            livenessId = Welfare.LIVENESS_BLESS_SOUL;
            achievementTotalBlessType = Achievement.TOTAL_BLESS_SOUL;
            achievementTodayBlessType = Achievement.DAY_BLESS_SOUL;
        } else {//女神之心
            unionTechId = 3;
            blessRewardBase = Define.BLESS_GET_GODHOOD_BASE;
            blessRewardPropId = 10002;
            livenessId = Welfare.LIVENESS_BLESS_GODHOOD;
            achievementTotalBlessType = Achievement.TOTAL_BLESS_GODHOOD;
            achievementTodayBlessType = Achievement.DAY_BLESS_GODHOOD;
        }
        U_attribute u_attribute = userData.u_attribute.get();
        int vipLv = Vip.getVipLv(userData, true);
        // A blessing is free while the VIP level's freeBlessSum is above today's free count for
        // this type, and VIP level 0 always pays; with freeBlessSum 3 and three free blessings
        // used, the fourth goes to the paid branch.
        if (vipLv > 0 && SystemData.data.s_vip.get(vipLv).freeBlessSum > getBlessSum(type, u_data, true)) {
            if (type == BLESS_GOLD) {
                u_data.blessGoldSum++;
            } else if (type == BLESS_SOUL) {
                u_data.blessSoulSum++;
            } else if (type == BLESS_GODHOOD) {
                u_data.blessGodhoodSum++;
            }
        } else {
            // The price rises by BLESS_RMB_INCREASE for each paid blessing of this type today and
            // is capped at BLESS_RMB_MAX; after two paid ones the next costs BLESS_RMB_BASE + 2 *
            // BLESS_RMB_INCREASE unless that exceeds the cap.
            int useRmb = Math.min(Define.BLESS_RMB_MAX,
                    Define.BLESS_RMB_BASE + Define.BLESS_RMB_INCREASE * getBlessSum(type, u_data, false));
            if (useRmb > u_attribute.rmb) {
                return Result((byte)2);
            }
            if (type == BLESS_GOLD) {
                u_data.rmbBlessGoldSum++;
            } else if (type == BLESS_SOUL) {
                u_data.rmbBlessSoulSum++;
            } else if (type == BLESS_GODHOOD) {
                u_data.rmbBlessGodhoodSum++;
            }
            // The charge goes through prop 10001 and matches the u_attribute.rmb check above.
            Bag.subValueProp(userData, (short) 10001, useRmb, Bag.MODULE_BLESS);
        }

        u_data.blessTime = curTime;
        u_data.update();

        // The reward scales with player level as base × BLESS_GET_RES_RATE × lv, and the union
        // tech bonus is computed from that sum and added on top.
        int rewardSum = blessRewardBase * Define.BLESS_GET_RES_RATE * u_attribute.lv;
        int unionTechOutput = Union.getUnionTechOutput(userData, unionTechId, rewardSum);
        rewardSum += unionTechOutput;
        Bag.addValueProp(userData, blessRewardPropId, rewardSum);
        
        Welfare.addLiveness(userData, livenessId, (byte)1);
        Achievement.achievementIncrement(userData, achievementTotalBlessType);
        // Free plus paid count for this type; both already include the blessing just made.
        Achievement.achievementTodayTotal(userData, achievementTodayBlessType, 
        	getBlessSum(type, u_data, true) + getBlessSum(type, u_data, false));
        
        //活动 祈愿次数
        Activity2.activity26(userData, type, getBlessSum(type, u_data, true) + getBlessSum(type, u_data, false));
        
        //开服目标 祈愿次数
        int sum = u_data.blessGoldSum + u_data.blessGodhoodSum + u_data.blessSoulSum +
                u_data.rmbBlessGoldSum + u_data.rmbBlessSoulSum + u_data.rmbBlessGodhoodSum;
        // sum adds all six counters, so it counts every blessing of any type today; it equals 1
        // only on the day's first blessing, which is what triggers activity10 below.
        OpenService.targetType1(userData, OpenService.TARGET_BLESS, sum, 0);

        //今日首次祈愿
        if (sum == 1) {
            Activity2.activity10(userData, Activity2.ACTIVITY10_BLESS);
        }

        return Result((byte)0, type, unionTechOutput);
    }

    /**
     * Returns today's free counter when isFree is true, otherwise the paid one; any type other
     * than gold or soul falls through to the godhood counters.
     */
    private int getBlessSum(byte blessType, U_data u_data, boolean isFree) {
        if (blessType == BLESS_GOLD) {
            return isFree ? u_data.blessGoldSum : u_data.rmbBlessGoldSum;
        } else if (blessType == BLESS_SOUL) {
            return isFree ? u_data.blessSoulSum : u_data.rmbBlessSoulSum;
        } else {
            return isFree ? u_data.blessGodhoodSum : u_data.rmbBlessGodhoodSum;
        }
    }

    //每天签到一次
    @RemoteMethod(Protocol.WELFARE_CHECKIN)
    public Object[] checkin()
    {
        // Sets today's bit in the monthly mask and grants the reward; result 1 means today's bit
        // is already set.
        UserData myData = data();

        U_data u_data = myData.u_data.get();

        int curTime = TimeUtils.getCurTimestamp();
        byte curDayOfMonth = (byte)TimeUtils.getDay(curTime);

        // A different month or year replaces the whole mask with only today's bit, dropping
        // earlier months; on day 5 the mask becomes 2^4 = 16.
        if (TimeUtils.getMonth(curTime) != TimeUtils.getMonth(u_data.checkinTime)
                || TimeUtils.getYear(curTime) != TimeUtils.getYear(u_data.checkinTime)) {
            //新的一个月，重新签到
            u_data.checkinValue = (int)Math.pow(2, curDayOfMonth - 1);
        } else {//本月内的签到
            // Bit day-1 set means the player has already checked in today.
            if (((u_data.checkinValue >> (curDayOfMonth - 1)) & 1) == 1) {
                return Result((byte)1);
            }
            // Adding the power of two sets the bit only because it was just tested clear; the mask
            // 16 on day 6 becomes 16 + 32 = 48.
            u_data.checkinValue += (int)Math.pow(2, curDayOfMonth - 1);
        }
        // addCheckin compares this timestamp with today, so make-up check-ins unlock only after
        // today's check-in.
        u_data.checkinTime = TimeUtils.getCurTimestamp();
        u_data.update();

        // The reward is computed after the mask is saved, so the cumulative count includes today.
        getCheckinReward(myData);
        Welfare.addLiveness(myData, LIVENESS_CHECKIN, (byte)1);

        Achievement.achievementIncrement(myData, Achievement.CHECKIN_SUM);
        
        return Result((byte) 0);
    }

    //补签
    @RemoteMethod(Protocol.WELFARE_CHECKIN_ADD)
    public Object[] addCheckin(byte days) {

        // Fills a missed day of the current month, using one prop 1305 if any is held and rmb
        // otherwise; results are 1 for no check-in today, 2 for no card and too little rmb, 3 for
        // an invalid or already set day.
        UserData myData = data();

        int curTime = TimeUtils.getCurTimestamp();
        // Requiring today's check-in also means checkin has already rebuilt the mask for this
        // month.
        if (!TimeUtils.isSameDate(curTime, myData.u_data.get().checkinTime)) {
            return Result((byte)1);//今天未签到，不能补签
        }

        int cardRows = Bag.getPropSum(myData, (short) 1305);
        if (cardRows == 0 && myData.u_attribute.get().rmb < Define.CHECKIN_ADD_USE_RMB) {
            return Result((byte)2);
        }

        // days must lie between 1 and today's day of month, so future days are rejected.
        if (days < 1 || days > TimeUtils.getDay(curTime)) {
            return Result((byte)3);
        }

        U_data u_data = myData.u_data.get();
        if (((u_data.checkinValue >> (days - 1)) & 1) == 1) {
            return Result((byte)3);//已签到
        }
        // A held card is always used before rmb.
        if (cardRows > 0) {
            Bag.subProp(myData, (short) 1305);
            Achievement.achievementIncrement(myData, Achievement.USE_PROP_CHECKIN_CARD);
        } else {
            Bag.subValueProp(myData, (short) 10001, Define.CHECKIN_ADD_USE_RMB, Bag.MODULE_CHECKIN_ADD);
        }

        u_data.checkinValue += (int)Math.pow(2, days - 1);
        u_data.update();

        // The reward depends on the new cumulative count, so a make-up day grants the tier
        // matching the total, not the date filled.
        getCheckinReward(myData);

        Achievement.achievementIncrement(myData, Achievement.CHECKIN_SUM);
        return Result((byte) 0);
    }

    //奖励只与签到的总天数有关，与是哪天没关系
    private void getCheckinReward(UserData userData) {
        //每日赠送金币
        Bag.addValueProp(userData, (short) 10000, Define.CHECKIN_GET_GOLD);
        //每日赠送女神之心
        Bag.addValueProp(userData, (short) 10002, Define.CHECKIN_GET_GODHOOD);

        // Counts set bits for days 1 to today; mask 0b1011 on day 4 gives 3, which selects
        // s_checkin row 3.
        int checkinSum = 0;
        U_data u_data = userData.u_data.get();
        int cur_day_of_month = TimeUtils.getDay(TimeUtils.getCurTimestamp());
        for (int i =1; i <= cur_day_of_month; i++) {
            if (((u_data.checkinValue >> (i - 1)) & 1) == 1) {
                checkinSum++;
            }
        }

        // Only counts that have a config row grant items; other days give only the flat gold and
        // godhood above.
        S_checkin s_checkin = SystemData.data.s_checkin.get(checkinSum);
        if (s_checkin != null) {
            short[] id = {s_checkin.propId1, s_checkin.propId2, s_checkin.propId3, s_checkin.propId4, s_checkin.propId5};
            int[] sum = {s_checkin.sum1, s_checkin.sum2, s_checkin.sum3, s_checkin.sum4, s_checkin.sum5};
            Bag.addProp(userData, id, sum);

            byte type = 0;
            // Maps milestone counts to achievement types; a config row at any other count logs an
            // error and passes type 0 on.
            switch(checkinSum) {
                case 1: type = Achievement.GET_CHECKIN_REWARD1;
                    break;
                case 3: type = Achievement.GET_CHECKIN_REWARD2;
                    break;
                case 7: type = Achievement.GET_CHECKIN_REWARD3;
                    break;
                case 12: type = Achievement.GET_CHECKIN_REWARD4;
                    break;
                case 18: type = Achievement.GET_CHECKIN_REWARD5;
                    break;
                case 25: type = Achievement.GET_CHECKIN_REWARD6;
                    break;
                default:
                    Log.Error("获得签到奖励的天数错误，影响成就的完成========================");
            }
            Achievement.achievementUnique(userData, type, checkinSum);
        }
    }

    //开通基金
    @RemoteMethod(Protocol.WELFARE_FUND_BUY)
    public Object[] buyFund(short id) {

        // Results are 1 for an unknown id, 2 while a fund is still paying out, 3 for a type 2 fund
        // before any fund was bought, 4 for a type 1 fund after one was bought, and 5 for too
        // little rmb.
        S_fund s_fund = SystemData.data.s_fund.get(id);
        if (s_fund == null) {
            return Result((byte)1);
        }

        UserData myData = data();

        U_data u_data = myData.u_data.get();
        if (u_data.fundTime > 0) {
            return Result((byte)2);
        }
        if (u_data.fundUseRmb == 0 && s_fund.type == 2) {
            return Result((byte)3);
        }
        if (u_data.fundUseRmb > 0 && s_fund.type == 1) {
            return Result((byte)4);
        }

        U_attribute u_attribute = myData.u_attribute.get();
        if (u_attribute.rmb < s_fund.useRmb) {
            return Result((byte)5);
        }

        Bag.subValueProp(myData, (short) 10001, s_fund.useRmb, Bag.MODULE_FUND_BUY);
        u_data.fundTime = TimeUtils.getCurTimestamp();
        // fundUseRmb holds the fund id, which getFundReturn uses to look up the row; it is kept
        // after the fund ends, so it decides whether type 1 or type 2 can be bought next.
        u_data.fundUseRmb = id;
        u_data.update();

        Achievement.achievementIncrement(myData, Achievement.BUY_FUND);
        //购买特定基金进行全服广播
        if (s_fund.id == 3 || s_fund.id == 6) {
            Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 8, (short) 1, u_attribute.nickname);
        }

        return Result((byte) 0);
    }

    //领取基金返利
    @RemoteMethod(Protocol.WELFARE_FUND_RETURN)
    public Object[] getFundReturn() {

        // Pays returns for every elapsed day not yet paid, so days missed can be collected later
        // in one call.
        UserData myData = data();

        U_data u_data = myData.u_data.get();
        // fundTime is zero once a fund has paid out fully.
        if (u_data.fundUseRmb == 0 || u_data.fundTime == 0) {
            return Result((byte)1);//没有开通基金
        }

        // Result 2 means everything is paid, and 4 means today's return has already been
        // collected.
        S_fund s_fund = SystemData.data.s_fund.get(u_data.fundUseRmb);
        if (u_data.fundReturnSum >= s_fund.returnSum) {
            return Result((byte)2);
        }

        // Days since purchase count the purchase day and are capped at returnSum; bought two days
        // ago with fundReturnSum 1 and returnSum 7, intervalDay is 3, so 2 × returnRmb is paid and
        // 3 is stored.
        int intervalDay = TimeUtils.intervalDay(TimeUtils.getCurTimestamp(), u_data.fundTime) + 1;
        intervalDay = Math.min(s_fund.returnSum, intervalDay);
        if (intervalDay <= u_data.fundReturnSum) {
            return Result((byte)4);//没到下次直接返利的时间
        }

        //返利
        Bag.addValueProp(myData, (short) 10001, (intervalDay - u_data.fundReturnSum) * s_fund.returnRmb);
        // After the last payment both fields reset so a new fund can be bought, while fundUseRmb
        // is kept.
        if (intervalDay >= s_fund.returnSum) {
            u_data.fundReturnSum = 0;
            u_data.fundTime = 0;
        } else {
            u_data.fundReturnSum = (byte) intervalDay;
        }
        u_data.update();

        return Result((byte) 0);
    }

    @RemoteMethod(Protocol.LIVENESS_GET_REWARD)
    public Object[] getLivenessReward(byte livenessId) {
        // Claims liveness reward tier livenessId once per liveness day; results are 1 for an
        // unknown tier, 2 if its bit is already set, 3 if today's liveness total is below the tier
        // threshold.
        UserData myData = data();
        U_data u_data = myData.u_data.get();

        S_liveness_reward s_liveness_reward = SystemData.data.s_liveness_reward.get(livenessId);
        if (s_liveness_reward == null) {
            return Result((byte)1);
        }

        if (((u_data.livenessValue >> (livenessId - 1)) & 1) == 1) {
            return Result((byte)2);
        }

        int totalLiveness = 0;
        //昨天的活跃度不算，等新一天的活跃度事件重置
        Iterator<U_liveness> iterator = myData.u_liveness.it();
        // The date test sits in the loop condition, so when the last event was on an earlier day
        // the loop never runs and the total stays 0; old counts are cleared only by the next
        // addLiveness call.
        while(TimeUtils.isSameDate(u_data.livenessTime, TimeUtils.getCurTimestamp()) && iterator.hasNext()) {
            U_liveness bean = iterator.next();
            S_liveness s_liveness = SystemData.data.s_liveness.get(bean.type);
            // Each event type is worth its addLiveness per completion times today's completions.
            totalLiveness += s_liveness.addLiveness * bean.sum;
        }
        if (s_liveness_reward.livenessValue > totalLiveness) {
            return Result((byte)3);
        }

        // Sets the claimed bit; addLiveness clears the whole mask on the first event of a new day.
        u_data.livenessValue += (int)Math.pow(2, livenessId - 1);
        u_data.update();

        short id[] = {s_liveness_reward.propId1, s_liveness_reward.propId2, s_liveness_reward.propId3,
                s_liveness_reward.propId4, s_liveness_reward.propId5};
        int sum[] = {s_liveness_reward.sum1, s_liveness_reward.sum2, s_liveness_reward.sum3,
                s_liveness_reward.sum4, s_liveness_reward.sum5};
        Bag.addProp(myData, id, sum);

        Achievement.achievementHit(myData, Achievement.GET_LIVENESS_REWARD, s_liveness_reward.livenessValue);

        return Result((byte) 0);
    }

    /**
     * Records finishSum completions of an event type and reports today's total liveness to
     * achievements; type must have an s_liveness row.
     */
    public static void addLiveness(UserData userData, byte type, byte finishSum) {
        int totalLiveness = 0;
        int curTime = TimeUtils.getCurTimestamp();
        U_data u_data = userData.u_data.get();
        int maxFinishSum = SystemData.data.s_liveness.get(type).maxFinishSum;
        // On the same day only this type's count changes, capped at maxFinishSum, and a new record
        // starts at 1.
        if (TimeUtils.isSameDate(u_data.livenessTime, curTime)) {
            U_liveness u_liveness =  userData.u_liveness.get(type);
            if (u_liveness == null) {
                new U_liveness(userData.u_liveness, 0, userData.UserID, type, (byte) 1);
            } else {
                u_liveness.sum = (byte) Math.min(u_liveness.sum + finishSum, maxFinishSum);
                u_liveness.update();
            }
            // The total is recomputed over all records after the change.
            Iterator<U_liveness> iterator = userData.u_liveness.it();
            while(iterator.hasNext()) {
                U_liveness bean = iterator.next();
                S_liveness s_liveness = SystemData.data.s_liveness.get(bean.type);
                totalLiveness += s_liveness.addLiveness * bean.sum;
            }
        } else {
            // On a new day the existing records are reused: this type gets min(finishSum,
            // maxFinishSum) and every other type is zeroed rather than deleted.
            boolean notExists = true;
            Iterator<U_liveness> iterator = userData.u_liveness.it();
            while(iterator.hasNext()) {
                U_liveness bean = iterator.next();
                if (bean.type == type) {
                    bean.sum = (byte)Math.min(finishSum, maxFinishSum);
                    notExists = false;
                } else {
                    bean.sum = 0;
                }
                bean.update();
            }

            if (notExists) {//不存在，则新建
                new U_liveness(userData.u_liveness, 0, userData.UserID, type, (byte) 1);
            }

            // The new day's total is this type's worth for a single completion.
            totalLiveness = SystemData.data.s_liveness.get(type).addLiveness;
            // Clears the claimed-reward bitmask used by getLivenessReward.
            u_data.livenessValue = 0;//活跃度奖励领取情况重置
        }

        // livenessTime marks the current liveness day for both this method and getLivenessReward.
        u_data.livenessTime = curTime;
        u_data.update();

        Achievement.achievementTodayTotal(userData, Achievement.LIVENESS_SUM, totalLiveness);
    }

}
