/*
 * Runs a set of numbered, time-limited game activities whose rules come from the s_activity2 and
 * s_activity2_reward tables, and tracks each player's progress as U_activity2_reward rows.
 * initActivity2(UserData) works out each activity's running window and claim window, sets the
 * static per-activity flags through initFlag, and deletes a player's records dated outside the
 * claim window. Other game code calls the static activityN hooks, which check the matching flag
 * and create records with isGet 0 once a target is met. The client then claims rewards through the
 * RemoteMethod handlers, which flip isGet or count purchases and grant props. The helpers
 * operateUserData (a record that resets each day) and updateCount (per-type running totals) are
 * shared by many hooks.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity2;
import game.data.bean.S_activity2_reward;
import game.data.bean.S_equip;
import game.data.bean.S_equip_refine;
import game.data.bean.U_activity2_reward;
import game.data.bean.U_attribute;
import game.data.bean.U_count;
import game.data.bean.U_data;
import game.data.bean.U_equip;
import game.data.bean.U_global;
import game.data.bean.U_rank_convoy;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;
import ge.net.Client;

import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class Activity2 extends Application {


    /**
     * Keys for U_count rows, one per counted action. activity22, activity24, activity25 and
     * activity27 add to these counters, and initFlag deletes a counter through delCount while its
     * activity is not running, so the next round starts from zero.
     */
    private static short COUNT_TYPE_SEND_FLOWER = 1;
    public static short COUNT_TYPE_DISCOVERY_ONE_PROP = 2;
    public static short COUNT_TYPE_DISCOVERY_TEN_PROP = 3;
    public static short COUNT_TYPE_DISCOVERY_ONE_RMB = 4;
    public static short COUNT_TYPE_DISCOVERY_TEN_RMB = 5;
    public static short COUNT_TYPE_VIP_ROULETTE = 6;
    public static short COUNT_TYPE_TREASURE_HOUSE_OPEN = 7;

    /**
     * These flags are static, so every player shares them. initFlag rewrites a flag each time
     * initActivity2 runs for any user, so the latest call sets it. True means the current time is
     * not past the activity's end time, and each hook does nothing while its flag is false.
     */
    private static boolean flag3;
    private static boolean flag4;
    private static boolean flag10;
    private static boolean flag11;
    private static boolean flag12;
    private static boolean flag13;
    private static boolean flag15;
    private static boolean flag16;
    private static boolean flag17;
    private static boolean flag18;
    private static boolean flag19;
    private static boolean flag20;
    private static boolean flag22;
    private static boolean flag23;
    private static boolean flag24;
    private static boolean flag25;
    private static boolean flag26;
    private static boolean flag27;
    private static boolean flag28;
    private static boolean flag29;
    private static boolean flag30;

    /**
     * Inclusive rewardId bounds for activities 2, 10 and 14, read once at class load. User records
     * are selected by range with the filters "rewardId>" + (min - 1) and "rewardId<" + (max + 1),
     * which together mean min <= rewardId <= max.
     */
    private static int ACTIVITY2_MIN_REWARD_ID;
    private static int ACTIVITY2_MAX_REWARD_ID;

    private static int ACTIVITY10_MIN_REWARD_ID;
    private static int ACTIVITY10_MAX_REWARD_ID;

    private static int ACTIVITY14_MIN_REWARD_ID;
    private static int ACTIVITY14_MAX_REWARD_ID;

    /**
     * Smallest targetSum1 among the activity-30 rows. activity30 gives up as soon as the lowest
     * refine star it has found drops below this value, because no row could then match.
     */
    private static int ACTIVITY30_MIN_STAR;

    /**
     * Values of conditionType1 in activity-10 reward rows. activity10 finds a player's daily-task
     * row by matching its type argument against these.
     */
    public static final int ACTIVITY10_BLESS = 1;                            //祈福活动
    public static final int ACTIVITY10_WORLD_BOSS = 2;                       //世界boss活动
    public static final int ACTIVITY10_PAY_RMB = 3;                          //充值
    public static final int ACTIVITY10_USE_RMB = 4;                          //消耗钻石
    public static final int ACTIVITY10_PASS_RES_COPY = 5;                    //通天塔挑战
    /**
     * Row granted by activity10_finishAll once every other activity-10 task has a record dated
     * today.
     */
    private static final int ACTIVITY10_FINISH_ALL = 6;                      //日活动全部完成

    /**
     * conditionType1 values for activity 11. Rows with type 11 give rank brackets, [targetSum1,
     * targetSum2], for activity11_robRank.
     */
    public static final int ACTIVITY11_CONVOY = 1;                           //运镖
    public static final int ACTIVITY11_ROB = 2;                              //抢劫
    private static final int ACTIVITY11_ROB_RANK = 11;                       //抢劫排行榜

    /**
     * conditionType1 values that activity13 selects rows by.
     */
    public static final int ACTIVITY13_USE_RMB = 1;
    public static final int ACTIVITY13_PAY_RMB = 2;

    static {
        // get(true, filter) returns the matching config rows. After Asc("rewardId"), the first and
        // last elements hold the smallest and largest id, and each activity queried here needs at
        // least one configured row.
        Array<S_activity2_reward> s_activity2_rewards = SystemData.data.s_activity2_reward.get(true, "activityId=2");
        s_activity2_rewards.Asc("rewardId");
        ACTIVITY2_MIN_REWARD_ID = s_activity2_rewards.get(0).rewardId;
        ACTIVITY2_MAX_REWARD_ID = s_activity2_rewards.get(s_activity2_rewards.size() - 1).rewardId;

        s_activity2_rewards = SystemData.data.s_activity2_reward.get(true, "activityId=10");
        s_activity2_rewards.Asc("rewardId");
        ACTIVITY10_MIN_REWARD_ID = s_activity2_rewards.get(0).rewardId;
        ACTIVITY10_MAX_REWARD_ID = s_activity2_rewards.get(s_activity2_rewards.size() - 1).rewardId;

        s_activity2_rewards = SystemData.data.s_activity2_reward.get(true, "activityId=14");
        s_activity2_rewards.Asc("rewardId");
        ACTIVITY14_MIN_REWARD_ID = s_activity2_rewards.get(0).rewardId;
        ACTIVITY14_MAX_REWARD_ID = s_activity2_rewards.get(s_activity2_rewards.size() - 1).rewardId;

        // Sorted by targetSum1 rather than rewardId, so element 0 holds the lowest star threshold.
        s_activity2_rewards = SystemData.data.s_activity2_reward.get(true, "activityId=30");
        s_activity2_rewards.Asc("targetSum1");
        ACTIVITY30_MIN_STAR = s_activity2_rewards.get(0).targetSum1;
    }


    /**
     * 初始化活动2表里的标识位
     */
    public static void initActivity2(UserData userData) {
        // Runs per user. For each activity with startTime >= 0 it computes activityStartTime,
        // activityEndTime and rewardEndTime (the last second on which rewards may be claimed),
        // then sets the flag and removes stale records.
        int curTime = TimeUtils.getCurTimestamp();
        // A negative startTime drops an activity out of this pass entirely, so it gets no flag
        // update and no record cleanup.
        Array<S_activity2> arr = SystemData.data.s_activity2.get(true, "startTime>-1");
        for (S_activity2 s_activity2 : arr) {
            // Weekly activities (type 4) have no start or end window here. Their records are reset
            // only when the Monday timestamp changes.
            if (s_activity2.type == 4) {    //周活动：每周一重置
                initWeekActivity(userData);
                continue;
            }

            // All three are Unix-second timestamps. rewardEndTime is at least activityEndTime, so
            // records can outlive the running window and still be claimed through getReward.
            int activityStartTime = 0, activityEndTime = 0, rewardEndTime = 0;
            // startTime 0 means endTime and rewardEndTime are day counts measured from the
            // server's opening timestamp T. The -1 keeps each window inside its last day. For
            // example, endTime 7 and rewardEndTime 3 give an activity end of T + dayToSecond(7) -
            // 1 and a claim end of T + dayToSecond(10) - 1.
            if (0 == s_activity2.startTime) {
                activityStartTime = GlobalData.OPEN_SERVICE_DATE_TIMESTAMP;
                activityEndTime = GlobalData.OPEN_SERVICE_DATE_TIMESTAMP + TimeUtils.dayToSecond(s_activity2.endTime) -
                        1;
                rewardEndTime = GlobalData.OPEN_SERVICE_DATE_TIMESTAMP + TimeUtils.dayToSecond(s_activity2.endTime +
                        s_activity2.rewardEndTime) - 1;
            } else {
                // Otherwise startTime and endTime are absolute timestamps, and rewardEndTime is a
                // number of extra claim days added after endTime. A value of 0 means claiming ends
                // together with the activity.
                activityStartTime = s_activity2.startTime;
                activityEndTime = s_activity2.endTime;
                rewardEndTime = s_activity2.endTime;
                if (s_activity2.rewardEndTime > 0) {
                    rewardEndTime = s_activity2.endTime + TimeUtils.dayToSecond(s_activity2.rewardEndTime) - 1;
                }
            }

            // In both branches the flag ends up false once the running window has passed. Between
            // activityEndTime and rewardEndTime the hooks stop creating records, but the existing
            // records are not deleted below.
            if (curTime > rewardEndTime) {
                initFlag(userData, s_activity2.activityId, true);
            } else {
                initFlag(userData, s_activity2.activityId, curTime > activityEndTime);
            }

            // Records are deleted only when their time falls outside [activityStartTime,
            // rewardEndTime], so a record from an earlier round of the same activity does not
            // carry into the current round.
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=" + s_activity2.activityId);
            for (S_activity2_reward bean : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(bean.rewardId);
                if (null != u_activity2_reward && (u_activity2_reward.time < activityStartTime || u_activity2_reward.time > rewardEndTime)) {
                    u_activity2_reward.del();
                }
            }
        }
    }

    /**
     * 初始化周活动
     */
    private static void initWeekActivity(UserData userData) {
        U_attribute u_attribute = userData.u_attribute.get();
        // A change in the Monday timestamp marks a new week. On that change, the weekly pay total
        // is zeroed and every activity-14 record is deleted, so each weekly reward can be claimed
        // again. activity14 repeats the same reset when a claim arrives.
        int curWeekTime = TimeUtils.getMondayTimestamp(TimeUtils.getCurTimestamp());
        if (curWeekTime != u_attribute.curWeekTime) {
            u_attribute.curWeekPaySum = 0;
            u_attribute.curWeekTime = curWeekTime;
            u_attribute.update();
            userData.u_activity2_reward.del(true, "rewardId>" + (ACTIVITY14_MIN_REWARD_ID - 1), "rewardId<" + (ACTIVITY14_MAX_REWARD_ID + 1));
        }
    }


    /**
     * 外部调用
     */
    public static void initWeekActivity() {
        // Runs the weekly reset for every connected client. Clients whose data() is null are
        // skipped. Iterating a ConcurrentHashMap does not throw if clients connect or leave during
        // the loop.
        ConcurrentHashMap<Integer, Client> map = Client.clients;
        for (Iterator<Client> iterator = map.values().iterator(); iterator.hasNext(); ) {
            UserData userData = (UserData) iterator.next().data();
            if (null != userData) {
                initWeekActivity(userData);
            }
        }
    }

    /**
     * Maps an activity id to its effect. Ids 1 and 2 create login records instead of setting a
     * flag. Other listed ids set flagN to !isEndActivity. Ids not listed are ignored. For some
     * ids, ending the activity also resets the data it counts: the rmb totals for 16, and the
     * counters for 22, 24, 25 and 27.
     */
    private static void initFlag(UserData userData, short activityId, boolean isEndActivity) {
        switch (activityId) {
            case 1:
                initActivity1(userData, isEndActivity);
                break;
            case 2:
                initActivity2(userData, isEndActivity);
                break;
            case 3:
                flag3 = !isEndActivity;
                break;
            case 4:
                flag4 = !isEndActivity;
                break;
            case 10:
                flag10 = !isEndActivity;
                break;
            case 11:
                flag11 = !isEndActivity;
                break;
            case 12:
                flag12 = !isEndActivity;
                break;
            case 13:
                flag13 = !isEndActivity;
                break;
            case 15:
                flag15 = !isEndActivity;
                break;
            case 16:
                flag16 = !isEndActivity;
                // When activity 16 is not running, useRmb and payRmb go back to 0, so activity16
                // measures spending and recharging within one round only.
                if (!flag16) {
                    U_data u_data = userData.u_data.get();
                    u_data.useRmb = 0;
                    u_data.payRmb = 0;
                    u_data.update();
                }
                break;
            case 17:
                flag17 = !isEndActivity;
                break;
            case 18:
                flag18 = !isEndActivity;
                break;
            case 19:
                flag19 = !isEndActivity;
                break;
            case 20:
                flag20 = !isEndActivity;
                break;
            case 22:
                flag22 = !isEndActivity;
                // delCount deletes only when the passed flag is false, so a running activity keeps
                // its counter.
                delCount(userData, flag22, COUNT_TYPE_SEND_FLOWER);
                break;
            case 23:
                flag23 = !isEndActivity;
                break;
            case 24:
                flag24 = !isEndActivity;
                delCount(userData, flag24, COUNT_TYPE_DISCOVERY_ONE_PROP);
                delCount(userData, flag24, COUNT_TYPE_DISCOVERY_TEN_PROP);
                delCount(userData, flag24, COUNT_TYPE_DISCOVERY_ONE_RMB);
                delCount(userData, flag24, COUNT_TYPE_DISCOVERY_TEN_RMB);
                break;
            case 25:
                flag25 = !isEndActivity;
                delCount(userData, flag25, COUNT_TYPE_VIP_ROULETTE);
                break;
            case 26:
                flag26 = !isEndActivity;
                break;
            case 27:
                flag27 = !isEndActivity;
                delCount(userData, flag27, COUNT_TYPE_TREASURE_HOUSE_OPEN);
                break;
            case 28:
                flag28 = !isEndActivity;
                break;
            case 29:
                flag29 = !isEndActivity;
                break;
            case 30:
                flag30 = !isEndActivity;
                break;
        }
    }

    /**
     * Exposes whether activity 16 is currently running, for code outside this class that needs
     * that state.
     */
    public static boolean getFlag16()
    {
    		return flag16;
    }

    //////////////////////////////////////登录送豪礼//////////////////////////////////////
    private static void initActivity1(UserData userData, boolean isEndActivity) {
        // The first activity-1 reward row is refreshed through operateUserData. A record from an
        // earlier day is reset to unclaimed, so the login gift can be claimed once per day while
        // the activity runs.
        if (!isEndActivity) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=1");
            S_activity2_reward s_activity2_reward = array.get(0);
            operateUserData(userData, s_activity2_reward.rewardId);
        }
    }

    /////////////////////////////////////累计登陆///////////////////////////////////////////
    private static void initActivity2(UserData userData, boolean isEndActivity) {
        // Creates records for the first min(rows, loginDays) reward ids, which assumes activity-2
        // ids are contiguous. For example, ids 201..207 (7 rows) and loginDays 3 create 201, 202
        // and 203 if they are missing. Existing records are left alone, so claimed rewards stay
        // claimed.
        if (!isEndActivity) {
            U_attribute u_attribute = userData.u_attribute.get();
            int curTime = TimeUtils.getCurTimestamp();
            // Count of configured cumulative-login rewards, from the cached id bounds.
            int rows = ACTIVITY2_MAX_REWARD_ID - ACTIVITY2_MIN_REWARD_ID + 1;
            int len = Math.min(rows, u_attribute.loginDays);
            for (int i = 0; i < len; i++) {
                int rewardId = ACTIVITY2_MIN_REWARD_ID + i;
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, rewardId, (byte) 0, curTime);
                }
            }
        }
    }

    ///////////////////////////////////////全民福利////////////////////////////////////////////////
    public static void activity3(UserData userData, int battleValue) {
        if (flag3) {
            // Matches the row for today's opening-day number whose targetSum2 is at most
            // battleValue ("<" + (battleValue + 1) means <=). Only the first returned row is
            // recorded.
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=3", "targetSum1=" + GlobalData.getOpenServiceDays(), "targetSum2<" + (battleValue + 1));
            if (array.size() > 0) {
                S_activity2_reward s_activity2_reward = array.get(0);
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    ////////////////////////////////////////////VIP晋升福利/////////////////////////////////////////////////////
    public static void activity4(UserData userData, int vipLv) {
        if (flag4) {
            // Every row with targetSum1 <= vipLv qualifies. A jump from VIP 1 to VIP 4 therefore
            // creates the missing records for levels 2, 3 and 4 in one call, provided those rows
            // exist.
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=4", "targetSum1<" + (vipLv + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    /////////////////////////////////////充值排行榜////////////////////////////////////////////////////////////
    public static void activity5(int[] arrUserId) {
        // arrUserId is a ranking, so index i means rank i + 1, which is matched against
        // targetSum1. A U_global row with key 4 and the current time is saved first. Entries <= 0
        // are skipped but still use up their rank position.
        int curTime = TimeUtils.getCurTimestamp();
        new U_global(GlobalData.u_global, (byte) 4, curTime).save();
        for (int i = 0; i < arrUserId.length; i++) {
            if (arrUserId[i] <= 0) continue;
            UserData userData = UserData.Get(arrUserId[i]);
            // isEmpty marks a player whose data is not loaded. Only the reward records are loaded,
            // the new record is saved directly, and the data is cleared again afterwards.
            if (userData.isEmpty()) {
                userData.u_activity2_reward.load();
            }
            // Every activity configured with event=5 grants its own row for this rank.
            // array.get(0) requires a row for each rank that is reached.
            Array<S_activity2> s_activity2s = SystemData.data.s_activity2.get(true, "event=5");
            for (S_activity2 s_activity2 : s_activity2s) {
                Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=" + s_activity2.activityId, "targetSum1=" + (i + 1));
                S_activity2_reward s_activity2_reward = array.get(0);
                new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, curTime).save();
            }
            // The rank-1 player is announced to everyone through a system chat message that
            // carries their nickname.
            if (0 == i) {
                Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 14, (short) 1, userData.u_attribute.get().nickname);
            }
            if (userData.isEmpty()) {
                userData.clear();
            }
        }
    }

    ////////////////////////////////////////消耗排行榜/////////////////////////////////////////////////////
    public static void activity6(int[] arrUserId) {
        // Same ranking settlement as activity5, but for activity 6 only, with global key 5 and no
        // announcement.
        int curTime = TimeUtils.getCurTimestamp();
        new U_global(GlobalData.u_global, (byte) 5, curTime).save();
        for (int i = 0; i < arrUserId.length; i++) {
            if (arrUserId[i] <= 0) continue;
            UserData userData = UserData.Get(arrUserId[i]);
            if (userData.isEmpty()) {
                userData.u_activity2_reward.load();
            }
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=6", "targetSum1=" + (i + 1));
            S_activity2_reward s_activity2_reward = array.get(0);
            new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, curTime).save();
            if (userData.isEmpty()) {
                userData.clear();
            }
        }
    }

    ///////////////////////////////////////消费返利/////////////////////////////////////////////////////
    public static void activity7(int[] arrUserId) {
        // Same ranking settlement for activity 7, with global key 6.
        int curTime = TimeUtils.getCurTimestamp();
        new U_global(GlobalData.u_global, (byte) 6, curTime).save();
        for (int i = 0; i < arrUserId.length; i++) {
            if (arrUserId[i] <= 0) continue;
            UserData userData = UserData.Get(arrUserId[i]);
            if (userData.isEmpty()) {
                userData.u_activity2_reward.load();
            }
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=7", "targetSum1=" + (i + 1));
            S_activity2_reward s_activity2_reward = array.get(0);
            new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, curTime).save();
            if (userData.isEmpty()) {
                userData.clear();
            }
        }
    }

    ///////////////////////////////////////晶石转运/////////////////////////////////////////////////////////
    public static void activity10(UserData userData, int type) {
        // Daily task tracking. Each conditionType has one record. The first time a type is
        // completed on a given day, the record is created, or reset to unclaimed with today's
        // time. Later completions on the same day change nothing, so activity10_finishAll is
        // checked at most once per type per day.
        int curTime = TimeUtils.getCurTimestamp();
        if (flag10) {
            int rewardId = SystemData.data.s_activity2_reward.get(true, "activityId=10", "conditionType1=" + type).get(0).rewardId;
            U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(rewardId);
            if (null == u_activity2_reward) {
                new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, rewardId, (byte) 0, curTime);
                activity10_finishAll(userData);
            } else {
                if (!TimeUtils.isSameDate(u_activity2_reward.time, curTime)) {
                    u_activity2_reward.isGet = 0;
                    u_activity2_reward.time = curTime;
                    u_activity2_reward.update();
                    activity10_finishAll(userData);
                }
            }
        }
    }

    /**
     * The finish-all row is granted only when the player holds one record for every other
     * activity-10 row and all of those records are dated today. For example, with 6 configured
     * rows, 5 task records must all carry today's date. The grant goes through operateUserData, so
     * it becomes claimable again the next day.
     */
    private static void activity10_finishAll(UserData userData) {
        int curTime = TimeUtils.getCurTimestamp();
        int rewardId = SystemData.data.s_activity2_reward.get(true, "activityId=10", "conditionType1=" + ACTIVITY10_FINISH_ALL).get(0).rewardId;
        // The range filters keep only activity-10 records, and the "rewardId!" filter leaves out
        // the finish-all row itself.
        Array<U_activity2_reward> array = userData.u_activity2_reward.get(true, "rewardId>" + (ACTIVITY10_MIN_REWARD_ID - 1), "rewardId<" + (ACTIVITY10_MAX_REWARD_ID + 1), "rewardId!" + rewardId);
        // The number of task rows, which excludes the single finish-all row.
        int sysSum = SystemData.data.s_activity2_reward.get(true, "activityId=10").size() - 1;
        if (array.size() == sysSum) {
            boolean isFinishAll = true;
            for (U_activity2_reward u_activity2_reward : array) {
                if (!TimeUtils.isSameDate(u_activity2_reward.time, curTime)) {
                    isFinishAll = false;
                    break;
                }
            }
            if (isFinishAll) {
                operateUserData(userData, rewardId);
            }
        }
    }

    /////////////////////////////////////// 运镖/抢劫  /////////////////////////////////////
    public static void activity11(UserData userData, int type, int value) {
        // Requires an exact match on both the action type and value, such as a convoy or robbery
        // count. operateUserData makes the reward repeatable each day.
        if (flag11) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=11", "conditionType1=" + type, "targetSum1=" + value);
            if (array.size() > 0) {
                int rewardId = array.get(0).rewardId;
                operateUserData(userData, rewardId);
            }
        }
    }

    /////////////////////////////////// 抢劫排行榜 ////////////////////////////////////////
    public static void activity11_robRank() {
        // Settles robbery rank rewards. maxRank, the largest targetSum2 among the bracket rows,
        // limits how many top gold holders are processed. For each player, every bracket's old
        // record is deleted and only the bracket containing the player's rank is recreated. For
        // example, brackets [1,1], [2,3] and [4,10] with rank 3 delete all three and recreate
        // [2,3].
        if (flag11) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=11", "conditionType1=" + ACTIVITY11_ROB_RANK);
            array.Desc("targetSum2");
            int maxRank = array.get(0).targetSum2;
            Array<U_rank_convoy> arr_u_rank_convoy = GlobalData.u_rank_convoy.get(true);
            // Ranking is by gold, highest first, so index i is rank i + 1.
            arr_u_rank_convoy.Desc("gold");
            int size = Math.min(maxRank, arr_u_rank_convoy.size());

            for (int i = 0; i < size; i++) {
                int userId = arr_u_rank_convoy.get(i).userId;
                int rank = i + 1;
                for (S_activity2_reward s_activity2_reward : array) {
                    UserData userData = UserData.Get(userId);
                    if (userData.isEmpty()) {
                        userData.u_activity2_reward.load();
                    }
                    // Deletion comes first, so operateUserData below builds a fresh record with
                    // isGet 0 and today's time even if the player held the same bracket before.
                    userData.u_activity2_reward.del(s_activity2_reward.rewardId);
                    if (rank >= s_activity2_reward.targetSum1 && rank <= s_activity2_reward.targetSum2) {
                        U_activity2_reward u_activity2_reward = operateUserData(userData, s_activity2_reward.rewardId);
                        // For a player whose data is not loaded, the record is saved explicitly
                        // before the loaded data is released.
                        if (userData.isEmpty()) {
                            if (null != u_activity2_reward) {
                                u_activity2_reward.save();
                            }
                            userData.clear();
                        }
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////异界兑换///////////////////////////////////////////////////////
    @RemoteMethod(Protocol.ACTIVITY2_EXCHANGE)
    public Object[] activity12_exchange(int rewardId) {
        // Exchanges targetSum1 of prop targetId1 for the row's props. conditionType1 is the
        // minimum player level, and targetSum2 caps exchanges per day. isGet counts today's
        // exchanges, so with targetSum2 3 the fourth exchange on the same day returns 6. Error
        // codes 1 to 8 each mark where the request was rejected.
        if (!flag12) return Result((byte) 1);
        int curTime = TimeUtils.getCurTimestamp();
        UserData myData = data();
        U_attribute u_attribute = myData.u_attribute.get();

        S_activity2_reward s_activity2_reward = SystemData.data.s_activity2_reward.get(rewardId);
        if (null == s_activity2_reward) return Result((byte) 2);
        if (s_activity2_reward.activityId != 12) return Result((byte) 3);
        if (s_activity2_reward.conditionType1 > u_attribute.lv) {
            return Result((byte) 4);
        }
        U_activity2_reward u_activity2_reward = myData.u_activity2_reward.get(rewardId);
        // The first exchange ever charges the cost and creates the record with a count of 1.
        if (null == u_activity2_reward) {
            if (!Bag.subProp(myData, s_activity2_reward.targetId1, s_activity2_reward.targetSum1)) {
                return Result((byte) 5);
            }
            new U_activity2_reward(myData.u_activity2_reward, 0, myData.UserID, s_activity2_reward.rewardId, (byte) 1, curTime);
        } else {
            // On the same day the cap is checked before the cost is taken, so a capped request
            // consumes nothing.
            if (TimeUtils.isSameDate(u_activity2_reward.time, curTime)) {
                if (u_activity2_reward.isGet >= s_activity2_reward.targetSum2) {
                    return Result((byte) 6);
                }
                if (!Bag.subProp(myData, s_activity2_reward.targetId1, s_activity2_reward.targetSum1)) {
                    return Result((byte) 7);
                }
                u_activity2_reward.isGet++;
            } else {
                // On a new day the count restarts at 1 after the cost is paid.
                if (!Bag.subProp(myData, s_activity2_reward.targetId1, s_activity2_reward.targetSum1)) {
                    return Result((byte) 8);
                }
                u_activity2_reward.isGet = 1;
            }
            u_activity2_reward.time = curTime;
            u_activity2_reward.update();
        }
        // Each row grants up to three prop ids with matching amounts.
        short[] id = {s_activity2_reward.propId1, s_activity2_reward.propId2, s_activity2_reward.propId3};
        int[] sum = {s_activity2_reward.sum1, s_activity2_reward.sum2, s_activity2_reward.sum3};
        Bag.addProp(myData, id, sum);
        return Result((byte) 0);
    }


    ///////////////////////////////////////////////////神兵战力榜////////////////////////////////////////////////
    public static void activity13(UserData userData, int type) {
        // Refreshes every row of the given type through operateUserData, so the daily purchase
        // count that activity13_buy checks restarts the next day.
        if (flag13) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=13", "conditionType1=" + type);
            for (S_activity2_reward s_activity2_reward : array) {
                operateUserData(userData, s_activity2_reward.rewardId);
            }
        }
    }


    ///////////////////////////////////////////////周神兵榜/////////////////////////////////////////////////////////
    @RemoteMethod(Protocol.ACTIVITY2_WEEK)
    public Object[] activity14(int rewardId) {
        // Claims a weekly reward. On the first request after the week has changed, the weekly data
        // is reset and 3 is returned with nothing granted, so the client must ask again. A claim
        // needs curWeekPaySum >= targetSum1 and no existing record for the row.
        S_activity2_reward s_activity2_reward = SystemData.data.s_activity2_reward.get(rewardId);
        if (null == s_activity2_reward) return Result((byte) 1);
        if (s_activity2_reward.activityId != 14) return Result((byte) 2);

        UserData myData = data();
        U_attribute u_attribute = myData.u_attribute.get();
        int curWeekTime = TimeUtils.getMondayTimestamp(TimeUtils.getCurTimestamp());
        if (curWeekTime != u_attribute.curWeekTime) {
            u_attribute.curWeekPaySum = 0;
            u_attribute.curWeekTime = curWeekTime;
            u_attribute.update();
            myData.u_activity2_reward.del(true, "rewardId>" + (ACTIVITY14_MIN_REWARD_ID - 1), "rewardId<" + (ACTIVITY14_MAX_REWARD_ID + 1));
            return Result((byte) 3);
        }

        if (u_attribute.curWeekPaySum < s_activity2_reward.targetSum1) return Result((byte) 4);
        U_activity2_reward u_activity2_reward = myData.u_activity2_reward.get(rewardId);
        if (null != u_activity2_reward) return Result((byte) 5);
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Rows with conditionType1 2
        // open only once that value reaches targetId1.
        int dayOfWeek = TimeUtils.getCalendarFieldValue(TimeUtils.getCurTimestamp(), Calendar.DAY_OF_WEEK);
        if (s_activity2_reward.conditionType1 == 2) {
            if (s_activity2_reward.targetId1 > dayOfWeek) return Result((byte) 6);
        }
        // The record is created already claimed, with time 0. Its presence alone blocks a second
        // claim until the weekly reset deletes it.
        new U_activity2_reward(myData.u_activity2_reward, 0, myData.UserID, rewardId, (byte) 1, 0);
        short[] id = {s_activity2_reward.propId1, s_activity2_reward.propId2, s_activity2_reward.propId3};
        int[] sum = {s_activity2_reward.sum1, s_activity2_reward.sum2, s_activity2_reward.sum3};
        Bag.addProp(myData, id, sum);
        Bag.addEquip(myData, s_activity2_reward.equipId);
        return Result((byte) 0);
    }

    ////////////////////////////////////////////////////灭魔名将和抵御魔军/////////////////////////////////////////
    public static void activity15(UserData userData) {
        // The conditionType1 1 row whose targetSum1 equals ghostInvadeSum exactly is refreshed for
        // today. On that hit, the first conditionType1 2 row, in ascending targetSum1 order, whose
        // [targetSum1, targetSum2] range contains ghostInvadeLostSum is refreshed as well.
        if (flag15) {
            U_data u_data = userData.u_data.get();
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=15", "conditionType1=1", "targetSum1=" + u_data.ghostInvadeSum);
            if (array.size() > 0) {
                S_activity2_reward s_activity2_reward = array.get(0);
                operateUserData(userData, s_activity2_reward.rewardId);
                Array<S_activity2_reward> arr = SystemData.data.s_activity2_reward.get(true, "activityId=15", "conditionType1=2");
                arr.Asc("targetSum1");
                for (S_activity2_reward s : arr) {
                    if (u_data.ghostInvadeLostSum >= s.targetSum1 && u_data.ghostInvadeLostSum <= s.targetSum2) {
                        operateUserData(userData, s.rewardId);
                        break;
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////连续充值/////////////////////////////////////////////
    @RemoteMethod(Protocol.ACTIVITY16)
    public Object[] activity16(int rewardId) {
        // Claims a spend or recharge milestone once per round. conditionType1 1 compares
        // targetSum1 with useRmb, and 2 compares it with payRmb. Both totals are zeroed when the
        // activity ends. The record is created as claimed, so an existing record means it was
        // already taken.
        if (!flag16) return Result((byte) 1);
        S_activity2_reward s_activity2_reward = SystemData.data.s_activity2_reward.get(rewardId);
        if (null == s_activity2_reward) return Result((byte) 2);
        if (s_activity2_reward.activityId != 16) return Result((byte) 3);

        UserData userData = data();
        U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(rewardId);
        if (null != u_activity2_reward) return Result((byte) 4);
        U_data u_data = userData.u_data.get();

        if (s_activity2_reward.conditionType1 == 1 && s_activity2_reward.targetSum1 > u_data.useRmb) {
            return Result((byte) 5);
        }
        if (s_activity2_reward.conditionType1 == 2 && s_activity2_reward.targetSum1 > u_data.payRmb) {
            return Result((byte) 6);
        }

        new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 1, TimeUtils.getCurTimestamp());
        short[] id = {s_activity2_reward.propId1, s_activity2_reward.propId2, s_activity2_reward.propId3};
        int[] sum = {s_activity2_reward.sum1, s_activity2_reward.sum2, s_activity2_reward.sum3};
        Bag.addProp(userData, id, sum);
        return Result((byte) 0);
    }

    ///////////////////////////////////////宝井知律///////////////////////////////////////////////
    public static void activity17(UserData userData, int sum) {
        // Unlocks every row whose targetSum1 is at most the running total passed in. Records for a
        // player whose data is not loaded are loaded first, saved one by one, and released
        // afterwards.
        if (flag17) {
            boolean outline = userData.isEmpty();
            if (outline) {
                userData.u_activity2_reward.load();
            }
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=17", "targetSum1<" + (sum + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                    u_activity2_reward.save();
                }
            }
            if (outline) {
                userData.u_activity2_reward.clear();
            }
        }
    }

    ///////////////////////////////////////轮回卡/////////////////////////////////////////////////
    public static void activity18(UserData userData) {
        // Unlocks rows by player level. The attribute data is loaded as well when the player's
        // data is not loaded, because the level comes from it.
        if (flag18) {
            boolean outline = userData.isEmpty();
            if (outline) {
                userData.u_activity2_reward.load();
                userData.u_attribute.load();
            }
            U_attribute ua = userData.u_attribute.get();

            // Every row with targetSum1 <= lv is unlocked, so a player who skipped several levels
            // gets each missing record.
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=18", "targetSum1<" + (ua.lv + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                    u_activity2_reward.save();
                }
            }
            if (outline) {
                userData.u_activity2_reward.clear();
                userData.u_attribute.clear();
            }
        }
    }

    ///////////////////////////////////连续称号（战力）/////////////////////////////////////////////
    public static void activity19(UserData userData) {
        // Same pattern as activity18, but the threshold is compared with totalBattleValue.
        if (flag19) {
            boolean outline = userData.isEmpty();
            if (outline) {
                userData.u_activity2_reward.load();
                userData.u_attribute.load();
            }
            U_attribute ua = userData.u_attribute.get();

            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=19", "targetSum1<" + (ua.totalBattleValue + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                    u_activity2_reward.save();
                }
            }
            if (outline) {
                userData.u_activity2_reward.clear();
                userData.u_attribute.clear();
            }
        }
    }

    ////////////////////////////////////////闯关夺宝//////////////////////////////////////////////
    public static void activity20(UserData userData, int sum) {
        // Same pattern as activity17 for activity 20: each row with targetSum1 <= sum gets a
        // record.
        if (flag20) {
            boolean outline = userData.isEmpty();
            if (outline) {
                userData.u_activity2_reward.load();
            }
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=20", "targetSum1<" + (sum + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                    u_activity2_reward.save();
                }
            }
            if (outline) {
                userData.u_activity2_reward.clear();
            }
        }
    }


    ////////////////////////////////////赠送鲜花////////////////////////////////
    public static void activity22(UserData userData, int sendFlowerSum) {
        // Adds sendFlowerSum to the round's flower counter, then creates records for every
        // threshold the new total reaches. For example, a total of 8 plus 5 gives 13, which
        // unlocks a threshold of 10.
        if (flag22) {
            U_count u_count = updateCount(userData, COUNT_TYPE_SEND_FLOWER, sendFlowerSum);
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=22", "targetSum1<" + (u_count.count + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    ///////////////////////////////////////抽祝福//////////////////////////////////////////////////
    public static void activity23(UserData userData, int wishId) {
        // Only the row whose targetSum1 equals the drawn wishId is recorded, once per round.
        if (flag23) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=23", "targetSum1=" + wishId);
            if (array.size() > 0) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(array.get(0).rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, array.get(0).rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    ///////////////////////////////////////寻宝////////////////////////////////////////////////////
    public static void activity24(UserData userData, short countType) {
        // Each draw adds 1 to the counter for its draw kind, and only a row whose targetSum1
        // equals the new count is recorded. Each threshold is therefore reached exactly once per
        // round, for example on the tenth single draw paid with props.
        if (flag24) {
            U_count u_count = updateCount(userData, countType, 1);
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=24", "conditionType1=" + countType, "targetSum1=" + u_count.count);
            if (array.size() > 0) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(array.get(0).rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, array.get(0).rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    ////////////////////////////////////////贵族都返/////////////////////////////////////////////
    public static void activity25(UserData userData, int playSum) {
        // Cumulative roulette plays. Every row whose targetSum1 is at most the total is unlocked.
        if (flag25) {
            U_count u_count = updateCount(userData, COUNT_TYPE_VIP_ROULETTE, playSum);
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=25", "targetSum1<" + (u_count.count + 1));
            for (S_activity2_reward s_activity2_reward : array) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    ////////////////////////////////////////////累计祈福/////////////////////////////////////////////
    public static void activity26(UserData userData, byte blessType, int blessSum) {
        // Matches the bless kind and the exact bless total. operateUserData lets the same
        // milestone be claimed again on a later day.
        if (flag26) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=26", "conditionType1=" + blessType, "targetSum1=" + blessSum);
            if (array.size() > 0) {
                operateUserData(userData, array.get(0).rewardId);
            }
        }
    }

    /////////////////////////////////////////聚宝盆/////////////////////////////////////////////
    public static void activity27(UserData userData) {
        // Each opening adds 1, and a reward is recorded only on the exact count given by a row.
        if (flag27) {
            U_count u_count = updateCount(userData, COUNT_TYPE_TREASURE_HOUSE_OPEN, 1);
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=27", "targetSum1=" + u_count.count);
            if (array.size() > 0) {
                S_activity2_reward s_activity2_reward = array.get(0);
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    ////////////////////////////////////////战神夺宝/////////////////////////////////////////////////
    public static void activity28(UserData userData, byte godId) {
        // Only the row for the given godId is recorded, once per round.
        if (flag28) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=28", "targetSum1=" + godId);
            if (array.size() > 0) {
                U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(array.get(0).rewardId);
                if (null == u_activity2_reward) {
                    new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, array.get(0).rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                }
            }
        }
    }

    //////////////////////////////////////////神王赐灵/////////////////////////////////////////////////
    public static void activity29(UserData userData, byte activateBossSum) {
        // Matches the exact number of activated bosses, and the reward can repeat each day through
        // operateUserData.
        if (flag29) {
            Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=29", "targetSum1=" + activateBossSum);
            if (array.size() > 0) {
                operateUserData(userData, array.get(0).rewardId);
            }
        }
    }

    /////////////////////////////////////////装备精炼/////////////////////////////////////////////////
    public static void activity30(UserData userData) {
        // Requires exactly seven equipped items (state=1), each with all three refine attributes
        // set. minStar starts at 5, the highest grade, and ends as the lowest star among the 21
        // attributes. Every row whose targetSum1 is at most that value is then unlocked, so a
        // lowest star of 3 unlocks the thresholds 1, 2 and 3.
        if (flag30) {
            Array<U_equip> arr_u_equip = userData.u_equip.get(true, "state=1");
            if (arr_u_equip.size() == 7) {
                int minStar = 5;
                for (int i = 0; i < arr_u_equip.size(); i++) {
                    U_equip u_equip = arr_u_equip.get(i);
                    // An item with any refine attribute type <= 0 cannot qualify, so the check
                    // stops without a reward.
                    if (u_equip.attribType1 <= 0 || u_equip.attribType2 <= 0 || u_equip.attribType3 <= 0) {
                        return;
                    }
                    S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
                    minStar = Math.min(minStar, getRefineAttribStar(s_equip, u_equip.attribType1, u_equip.attribValue1));
                    minStar = Math.min(minStar, getRefineAttribStar(s_equip, u_equip.attribType2, u_equip.attribValue2));
                    minStar = Math.min(minStar, getRefineAttribStar(s_equip, u_equip.attribType3, u_equip.attribValue3));
                    // Stops early, because no row could match once the lowest star is below the
                    // smallest configured threshold.
                    if (minStar < ACTIVITY30_MIN_STAR) {
                        return;
                    }
                }
                Array<S_activity2_reward> array = SystemData.data.s_activity2_reward.get(true, "activityId=30", "targetSum1<" + (minStar + 1));
                for (S_activity2_reward s_activity2_reward : array) {
                    U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(s_activity2_reward.rewardId);
                    if (null == u_activity2_reward) {
                        new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, s_activity2_reward.rewardId, (byte) 0, TimeUtils.getCurTimestamp());
                    }
                }
            }
        }
    }

    /**
     * Grades one refine attribute from 1 to 5 stars, using the refine row keyed
     * "quality-attribType". The cap is max * lv / 10 in integer arithmetic. Only exactly the cap
     * gives 5. Otherwise the range from min to the cap is split into four integer steps. For
     * example, min 100, max 200 and lv 10 give a cap of 200 and a step of 25, so 130 gives 2, 199
     * gives 4 and 200 gives 5. A type <= 0 gives 0.
     */
    private static int getRefineAttribStar(S_equip s_equip, byte attribType, short attribValue) {
        if (attribType > 0) {
            S_equip_refine s_equip_refine = SystemData.data.s_equip_refine.get(s_equip.quality + "-" + attribType);
            int maxValue = s_equip_refine.max * s_equip.lv / 10;
            if (attribValue == maxValue) {
                return 5;
            } else {
                int average = (maxValue - s_equip_refine.min) / 4;
                if (attribValue <= s_equip_refine.min + average) {
                    return 1;
                } else if (attribValue <= s_equip_refine.min + average * 2) {
                    return 2;
                } else if (attribValue <= s_equip_refine.min + average * 3) {
                    return 3;
                } else {
                    return 4;
                }
            }
        } else {
            return 0;
        }
    }


    /**
     * Buys the activity-13 package. A record dated today must exist, created by activity13, and
     * isGet counts today's purchases up to targetSum2. The price targetSum1 is checked against rmb
     * and then taken as value prop 10001 through subValueProp.
     */
    @RemoteMethod(Protocol.ACTIVITY2_BUY)
    public Object[] activity13_buy(int rewardId) {
        if (!flag13) return Result((byte) 1);
        S_activity2_reward s_activity2_reward = SystemData.data.s_activity2_reward.get(rewardId);
        if (null == s_activity2_reward) return Result((byte) 2);
        if (s_activity2_reward.activityId != 13) return Result((byte) 3);
        UserData myData = data();
        U_activity2_reward u_activity2_reward = myData.u_activity2_reward.get(rewardId);
        if (null == u_activity2_reward) return Result((byte) 4);
        // A record from an earlier day blocks buying until activity13 refreshes it for today.
        if (!TimeUtils.isSameDate(u_activity2_reward.time, TimeUtils.getCurTimestamp())) {
            return Result((byte) 5);
        }
        if (u_activity2_reward.isGet >= s_activity2_reward.targetSum2) {
            return Result((byte) 6);
        }
        U_attribute u_attribute = myData.u_attribute.get();
        if (s_activity2_reward.targetSum1 > u_attribute.rmb) {
            return Result((byte) 7);
        }
        Bag.subValueProp(myData, (short) 10001, s_activity2_reward.targetSum1, Bag.MODULE_ACTIVITY2_BUY);
        u_activity2_reward.isGet++;
        u_activity2_reward.update();
        short[] id = {s_activity2_reward.propId1, s_activity2_reward.propId2, s_activity2_reward.propId3};
        int[] sum = {s_activity2_reward.sum1, s_activity2_reward.sum2, s_activity2_reward.sum3};
        Bag.addProp(myData, id, sum);
        return Result((byte) 0);
    }

    /**
     * Generic claim for activities of type 1. The record must already exist, created by a hook,
     * and isGet 1 means already claimed. No activity flag is checked, so rewards stay claimable
     * until initActivity2 deletes records outside the claim window.
     */
    @RemoteMethod(Protocol.ACTIVITY2_GET_REWARD)
    public Object[] getReward(int rewardId) {
        UserData myData = data();
        S_activity2_reward s_activity2_reward = SystemData.data.s_activity2_reward.get(rewardId);
        if (null == s_activity2_reward) return Result((byte) 1);
        S_activity2 s_activity2 = SystemData.data.s_activity2.get(s_activity2_reward.activityId);
        if (s_activity2.type != 1) return Result((byte) 2);
        U_activity2_reward u_activity2_reward = myData.u_activity2_reward.get(rewardId);
        if (null == u_activity2_reward) return Result((byte) 3);

        if (u_activity2_reward.isGet == 1) {
            return Result((byte) 4);
        }
        // Rows with isCurDayGet 1 can be claimed only on the same day their record was created or
        // last refreshed.
        if (s_activity2_reward.isCurDayGet == 1) {
            if (!TimeUtils.isSameDate(TimeUtils.getCurTimestamp(), u_activity2_reward.time)) {
                return Result((byte) 5);
            }
        }

        // isGet is set to 1 before the items are granted, which marks the reward as taken.
        u_activity2_reward.isGet = 1;
        u_activity2_reward.update();
        short[] id = {s_activity2_reward.propId1, s_activity2_reward.propId2, s_activity2_reward.propId3};
        int[] sum = {s_activity2_reward.sum1, s_activity2_reward.sum2, s_activity2_reward.sum3};
        Bag.addProp(myData, id, sum);
        Bag.addEquip(myData, s_activity2_reward.equipId);
        return Result((byte) 0);
    }

    /////////////////////////////////////////公共方法/////////////////////////////////////////////////////

    private static U_activity2_reward operateUserData(UserData userData, int rewardId) {
        // Returns the player's record for rewardId. A missing record is created unclaimed with
        // today's time. A record from an earlier day is reset to unclaimed and re-dated. A record
        // from today is returned unchanged, so a claim already made today stays claimed.
        int curTime = TimeUtils.getCurTimestamp();
        U_activity2_reward u_activity2_reward = userData.u_activity2_reward.get(rewardId);
        if (null == u_activity2_reward) {
            u_activity2_reward = new U_activity2_reward(userData.u_activity2_reward, 0, userData.UserID, rewardId, (byte) 0, curTime);
        } else {
            if (!TimeUtils.isSameDate(u_activity2_reward.time, curTime)) {
                u_activity2_reward.isGet = 0;
                u_activity2_reward.time = curTime;
                u_activity2_reward.update();
            }
        }
        return u_activity2_reward;
    }

    /**
     * Deletes the player's counter of this type only when flag is false, meaning the activity is
     * not running.
     */
    private static void delCount(UserData userData, boolean flag, short countType) {
        if (!flag) {
            userData.u_count.del(countType);
        }
    }

    /**
     * Creates the counter with addSum, or adds addSum to the stored count and updates it. The row
     * is returned so callers can compare the new total with the thresholds.
     */
    private static U_count updateCount(UserData userData, short countType, int addSum) {
        U_count u_count = userData.u_count.get(countType);
        if (null == u_count) {
            u_count = new U_count(userData.u_count, 0, userData.UserID, countType, addSum);
        } else {
            u_count.count += addSum;
            u_count.update();
        }
        return u_count;
    }


}
