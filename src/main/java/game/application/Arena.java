/*
 * Runs the arena ladder around a shared static table, t_arena, which holds one row per occupied
 * rank and is looked up by ranking. On class load, rows come from players with a positive
 * arenaRank, and NPC rows fill any rank no player holds. A player's first refresh appends them at
 * maxRank + 1, and refresh then copies up to ten nearby rows into that player's own t_arena as
 * opponents. start counts daily challenges, and consequence applies a fight's result: tier points
 * and promotion series, a rank swap, logs for both sides and honor. dayReward and weekReward
 * snapshot rank and tier into u_data and reset the claim flags that getDayReward and getWeekReward
 * consume.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_arena;
import game.data.bean.S_arena_npc;
import game.data.bean.S_arena_reward_day;
import game.data.bean.S_arena_reward_week;
import game.data.bean.T_arena;
import game.data.bean.U_arena_log;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_global;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.db.Table;
import ge.net.Application;

import java.util.Iterator;

public class Arena extends Application {

    private static int day_reward_need_rank;//发每日奖励最高排名
    /**
     * Filled from players with a positive arenaRank, then padded with NPC rows in the static
     * block; every rank swap and every newly appended rank goes through this table.
     */
    public static Table<T_arena> t_arena = new Table<T_arena>(T_arena.class,
            "select userId,nickname,careerId,lv,arenaRank,arenaLv,totalBattleValue,0 from U_attribute WHERE delTime=0 and arenaRank>0");
    private static Table<S_arena_npc> s_arena_npc;
    /**
     * Highest ranking present in t_arena, NPC rows included; initRank grows it by one for each
     * newly ranked player, so new players always enter at the bottom.
     */
    private static int maxRank;
    private static Array<S_arena_reward_day> arr_s_arena_reward_day;

    private static final int FRONT = 8;//排前面几个
    private static final int REAR = 2;//排后面几个

    static {
        //加载t_arena
        t_arena.load();
        //填充npc
        s_arena_npc = new Table<S_arena_npc>(S_arena_npc.class);
        s_arena_npc.load();
        // Each NPC placed into a free rank is also handed to the arena ranking entry, so the
        // ranking and the ladder start out matching.
        Rank.STR str = Rank.str(Rank.T.ARENA);
        for (Iterator<S_arena_npc> npcIt = s_arena_npc.it(); npcIt.hasNext(); ) {
            S_arena_npc o = npcIt.next();
            // An NPC is placed only when no player row already holds its ranking, so saved player
            // ranks take priority over the NPC defaults.
            if (t_arena.get(o.ranking) == null) {
                new T_arena(t_arena, o.userId, o.nickname, o.careerId, o.lv, o.ranking, (byte) 0, o.battleValue);
                str.setRank(o);
            }
        }
        //获取最大排名
        for (Iterator<T_arena> it = t_arena.it(); it.hasNext(); )
            maxRank = Math.max(maxRank, it.next().ranking);
        //把s_arena_reward_day表最大的最大排名获取出来
        arr_s_arena_reward_day = SystemData.data.s_arena_reward_day.get(true);
        // After a descending sort on maxRank, element 0 carries the widest reward band, so
        // day_reward_need_rank becomes the lowest rank that earns any daily reward.
        arr_s_arena_reward_day.Desc("maxRank");
        day_reward_need_rank = arr_s_arena_reward_day.get(0).maxRank;
        KingWar.refresh();
    }

    public static S_arena_npc getNpc(int id) {
        return s_arena_npc.get(id);
    }

    //初始化名次
    private static synchronized void initRank(U_attribute ua) {
        // Only unranked players (rank 0) are appended. The method is synchronized on the class, as
        // consequence is, so two players can't both take the same maxRank + 1.
        if (ua.arenaRank == 0) {
            maxRank++;
            ua.arenaRank = maxRank;
            new T_arena(t_arena, ua.userId, ua.nickname, ua.careerId, ua.lv, ua.arenaRank, ua.arenaLv, ua.totalBattleValue);
            ua.update();
            ua.save();
        }
    }

    /**
     * 备注:<br>
     * 前8名前面挑,后2名后面取
     */
    @RemoteMethod(Protocol.ARENA_REFRESH)
    public Object[] refresh() {
        UserData data = data();
        U_attribute ua = data.u_attribute.get();
        initRank(ua);
        // Opponents from an earlier refresh are dropped before the new list is built.
        data.t_arena.del();
        // Smaller ranking means a better place. Front is sorted descending so the closest higher
        // ranks come first, and rear is sorted ascending so the closest lower ranks come first.
        Array<T_arena> front = t_arena.get(true, "ranking<" + ua.arenaRank);
        Array<T_arena> rear = t_arena.get(true, "ranking>" + ua.arenaRank);
        front.Desc("ranking");
        rear.Asc("ranking");
        // Example at rank 5: front gives ranks 4,3,2,1 (_front = 4) and rear gives 6,7 (_rear =
        // 2). Front has four fewer than FRONT, so rear continues from index 2 with 8,9,10,11, for
        // ten opponents in all.
        int _front = push(data, front, 0, FRONT);
        int _rear = push(data, rear, 0, REAR);
        if (_front < FRONT) {
            push(data, rear, _rear, FRONT - _front);
        }
        // When the player is at or near the bottom, rear has fewer than REAR rows, so the
        // shortfall is taken from front, starting after the rows already copied.
        if (_rear < REAR) {
            push(data, front, _front, REAR - _rear);
        }
        return Result(0);
    }

    /**
     * Copies up to num rows of array, starting at index begin, into the player's own t_arena and
     * returns how many were copied. The caller uses that count as the next begin.
     */
    private int push(UserData data, Array<T_arena> array, int begin, int num) {
        int n = Math.min(num, array.size() - begin);
        for (int i = 0; i < n; i++) {
            T_arena o = array.get(begin + i);
            new T_arena(data.t_arena, o.userId, o.nickname, o.careerId, o.lv, o.ranking, o.arenaLv, o.battleValue);
        }
        return n;
    }

    @RemoteMethod(Protocol.ARENA_BUY_SUM)
    public Object[] buySum() {
        UserData userData = data();
        U_data u_data = userData.u_data.get();
        int curTime = TimeUtils.getCurTimestamp();
        int arenaExtraSum = 0;
        // Purchases count per calendar day. The first purchase on a new day resets the counter to
        // 1 instead of adding to yesterday's count. Result 1 means the daily cap is reached, and
        // result 2 means the rmb balance is short.
        if (TimeUtils.isSameDate(u_data.arenaExtraTime, curTime)) {
            if (u_data.arenaExtraSum >= Define.ARENA_MAX_BUY_SUM) {
                return Result((byte) 1);
            } else {
                arenaExtraSum = u_data.arenaExtraSum + 1;
            }
        } else {
            arenaExtraSum = 1;
        }
        U_attribute u_attribute = userData.u_attribute.get();
        if (Define.AREAN_BUY_SUM_USE_RMB > u_attribute.rmb) {
            return Result((byte) 2);
        }
        Bag.subValueProp(userData, (short) 10001, Define.AREAN_BUY_SUM_USE_RMB, Bag.MODULE_ARENA_BUY_SUM);
        // The counter and timestamp are written only after the charge, so a failed check leaves
        // the purchase count unchanged.
        u_data.arenaExtraSum = (byte) arenaExtraSum;
        u_data.arenaExtraTime = curTime;
        u_data.update();
        return Result((byte) 0);
    }

    @RemoteMethod(Protocol.ARENA_START)
    public Object[] start(int ranking) {
        UserData myData = data();
        U_data u_data = myData.u_data.get();
        U_attribute u_attribute = myData.u_attribute.get();
        int curTime = TimeUtils.getCurTimestamp();
        // Purchased extra challenges count only if they were bought on the current day; otherwise
        // the allowance is just ARENA_CHALLENGE_SUM.
        int arenaExtraSum = TimeUtils.isSameDate(u_data.arenaExtraTime, curTime) ? u_data.arenaExtraSum : 0;
        if (TimeUtils.isSameDate(u_data.arenaTime, curTime)) {
            if (u_data.arenaSum >= Define.ARENA_CHALLENGE_SUM + arenaExtraSum) {
                return Result((byte) 1);
            } else {
                u_data.arenaSum++;
            }
        } else {
            // The first challenge of a new day restarts the count at 1. It also moves a player
            // still at tier 0 up to tier 1, which is the condition for getting a weekly tier
            // reward.
            u_data.arenaSum = 1;
            if (u_attribute.arenaLv == 0) {
                u_attribute.arenaLv = 1;
                u_attribute.update();
            }
        }
        u_data.arenaTime = curTime;
        u_data.update();
        Welfare.addLiveness(myData, Welfare.LIVENESS_ARENA, (byte) 1);
        return Result((byte) 0);
    }


    /**
     * Applies one fight's outcome and returns how many places the player rose, or 0 if ranks did
     * not change. The opponent is an NPC when userId is at most 100000 and a real player
     * otherwise. An opponent who is offline is loaded, updated and saved here.
     */
    public static synchronized int consequence(UserData data, int userId, boolean isWin) {
        int difference = 0;//排名差
        int curTime = TimeUtils.getCurTimestamp();
        U_data u_data = data.u_data.get();
        U_attribute u_attribute = data.u_attribute.get();

        //【晋级】
        S_arena s_arena = SystemData.data.s_arena.get(u_attribute.arenaLv);
        // Sorted descending, so element 0 is the highest tier; at that tier, points only build up
        // to the cap and no promotion series starts.
        Array<S_arena> arr_s_arena = SystemData.data.s_arena.get(true);
        arr_s_arena.Desc("arenaLv");
        if (s_arena != null) {
            //如果是最高轮
            if (s_arena.arenaLv == arr_s_arena.get(0).arenaLv) {
                if (u_attribute.arenaExp < s_arena.arenaExp) {
                    if (isWin) {
                        u_attribute.arenaExp += Define.ARENA_WIN_SUM;//增加积分
                    } else {
                        u_attribute.arenaExp += Define.ARENA_DEFEATED_SUM;
                    }
                }
            } else {
                // Below the top tier, points build up until they reach the tier's arenaExp. After
                // that each fight is part of a best-of-three promotion series, recorded in
                // arenaFirst and arenaSecond (1 = win, 2 = loss).
                if (u_attribute.arenaExp < s_arena.arenaExp) {
                    if (isWin) {
                        u_attribute.arenaExp += Define.ARENA_WIN_SUM;//增加积分
                    } else {
                        u_attribute.arenaExp += Define.ARENA_DEFEATED_SUM;
                    }
                } else {
                    if (u_data.arenaFirst == 0) {
                        u_data.arenaFirst = (byte) (isWin ? 1 : 2);
                    } else {
                        if (u_data.arenaSecond == 0) {
                            //第一场是赢的
                            if (u_data.arenaFirst == 1) {
                                // Win then win promotes at once. Win then loss, or loss then win,
                                // leaves a deciding third fight. Loss then loss costs
                                // ARENA_THROUGH_FAILURE_SUM points and ends the series.
                                if (isWin) {
                                    u_attribute.arenaLv++;
                                    u_attribute.arenaExp = 0;
                                    u_data.arenaFirst = 0;
                                    u_data.arenaSecond = 0;
                                } else {
                                    u_data.arenaSecond = 2;
                                }
                            } else {
                                if (isWin) {
                                    u_data.arenaSecond = 1;
                                } else {
                                    u_attribute.arenaExp -= Define.ARENA_THROUGH_FAILURE_SUM;
                                    u_data.arenaFirst = 0;
                                    u_data.arenaSecond = 0;
                                }
                            }
                        } else {
                            // Third fight: a win promotes and a loss costs the failure points. In
                            // both cases the series flags are cleared.
                            if (isWin) {
                                u_attribute.arenaLv++;
                                u_attribute.arenaExp = 0;
                            } else {
                                u_attribute.arenaExp -= Define.ARENA_THROUGH_FAILURE_SUM;
                            }
                            u_data.arenaFirst = 0;
                            u_data.arenaSecond = 0;
                        }
                    }
                }
            }
        }

        T_arena otherArena = null;
        UserData otherData = null;
        U_attribute otherAttribute = null;
        String otherNickname = null;
        boolean outline = false;
        //npc
        if (userId <= 100000) {
            // The NPC's row is found by userId rather than by rank because swaps move NPCs between
            // ranks.
            S_arena_npc npc = s_arena_npc.get(userId);
            otherArena = t_arena.get(true, "userId=" + userId).get(0);
            otherNickname = npc.nickname;
            userId = otherArena.userId;
        }
        //真实玩家
        if (userId > 100000) {
            otherData = UserData.Get(userId);
            // An opponent with no loaded data is offline. Their u_data, u_attribute and arena log
            // are loaded now and saved and cleared after the logs are written.
            outline = otherData.isEmpty();
            if (outline) {
                otherData.u_data.load();
                otherData.u_attribute.load();
                otherData.u_arena_log.load();
            }
            otherAttribute = otherData.u_attribute.get();
            otherArena = t_arena.get(otherAttribute.arenaRank);
            otherNickname = otherAttribute.nickname;
        }
        //交换
        T_arena myArena = t_arena.get(u_attribute.arenaRank);
        // The player's current tier is copied into the ladder row before any swap, so the row that
        // moves carries the updated tier.
        myArena.arenaLv = u_attribute.arenaLv;
        // Places change only on a win against a better-placed opponent. Example: the player at
        // rank 12 beats rank 7, takes 7, the opponent drops to 12, and the function returns 5.
        if (isWin && otherArena.ranking < myArena.ranking) {
            difference = myArena.ranking - otherArena.ranking;
            //玩家胜利
            u_attribute.arenaRank = otherArena.ranking;
            if (u_attribute.arenaRank == 1) {
                Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 4, (short) 2, u_attribute.nickname, otherArena.nickname);
            }

            // The rank is passed negated, so a better (smaller) rank gives a larger value.
            Rank.setRank(Rank.T.ARENA, u_attribute.userId, -u_attribute.arenaRank, u_attribute.arenaLv);
            if (otherAttribute != null) {
                otherAttribute.arenaRank = myArena.ranking;
                otherAttribute.update();
                otherAttribute.save();
                Rank.setRank(Rank.T.ARENA, otherAttribute.userId, -otherAttribute.arenaRank, otherAttribute.arenaLv);
            }
            // The opponent's attribute rank was already set above. For an NPC, only the ladder
            // rows record the move.
            swap(myArena, otherArena);
        }
        byte my_result = (byte) (isWin ? 1 : 2);
        byte other_result = (byte) (isWin ? 2 : 1);
        byte isChange = (byte) (difference == 0 ? 0 : 1);
        //日志
        insertLog(data, userId, otherNickname, (byte) 1, my_result, u_attribute.arenaRank, isChange, curTime);
        if (otherData != null) {
            insertLog(otherData, u_attribute.userId, u_attribute.nickname, (byte) 2, other_result, otherAttribute.arenaRank, isChange, curTime);
        }
        //【战功】
        u_attribute.areanHonor += (isWin ? Define.AREAN_WIN_GET_HONOR : Define.AREAN_FAIL_GET_HONOR);
        //保存
        u_attribute.update();
        u_attribute.save();
        u_data.update();
        // An offline opponent's loaded data is written back and released, so the fight's effects
        // on them persist without keeping them in memory.
        if (outline) {
            otherData.u_data.save();
            otherData.u_attribute.save();
            otherData.u_arena_log.save();
            otherData.clear();
        }

        return difference;
    }


    /**
     * Exchanges every identity field but not ranking, so each row keeps its rank slot while the
     * two occupants trade places.
     */
    private static void swap(T_arena first, T_arena second) {
        int userId = first.userId;
        String nickname = first.nickname;
        byte careerId = first.careerId;
        byte lv = first.lv;
        byte arenaLv = first.arenaLv;
        int battleValue = first.battleValue;

        first.userId = second.userId;
        first.nickname = second.nickname;
        first.careerId = second.careerId;
        first.lv = second.lv;
        first.arenaLv = second.arenaLv;
        first.battleValue = second.battleValue;

        second.userId = userId;
        second.nickname = nickname;
        second.careerId = careerId;
        second.lv = lv;
        second.arenaLv = arenaLv;
        second.battleValue = battleValue;

        first.update();
        second.update();
    }

    //data为日志所属玩家，userId为对手
    private static void insertLog(UserData data, int userId, String nickname, byte type, byte outcome, int arenaRank, byte isChangeRank, int time) {
        // Once the log reaches ARENA_LOG_SUM entries, the entry with the lowest id is deleted
        // before the new one is added, so the size stays at the limit.
        if (data.u_arena_log.size() >= Define.ARENA_LOG_SUM) {
            Array<U_arena_log> arr_u_arena_log = data.u_arena_log.get(true);
            arr_u_arena_log.Asc("id");
            arr_u_arena_log.get(0).del();
        }
        // The id of 0 is passed here for every new entry.
        new U_arena_log(data.u_arena_log, 0, data.UserID, userId, nickname, type, outcome, arenaRank, isChangeRank, time);
    }

    @RemoteMethod(Protocol.ARENA_GET_DAY_REWARD)
    public Object[] getDayReward() {
        UserData userData = data();
        U_data u_data = userData.u_data.get();
        // arenaRank is set only by dayReward. Result 1 means no daily snapshot has placed the
        // player in a reward rank yet, and result 2 means already claimed.
        if (0 == u_data.arenaRank) {
            return Result(1);//未获取排名
        }
        if (1 == u_data.arenaDayRewardIsGet) {
            return Result(2);//已领取奖励
        }
        // The first band whose minRank..maxRank contains the snapshot rank pays out. The claim
        // flag is set even when no band matches.
        for (S_arena_reward_day bean : arr_s_arena_reward_day) {
            if (u_data.arenaRank >= bean.minRank && u_data.arenaRank <= bean.maxRank) {
                Bag.addValueProp(userData, (short) 10000, bean.rewardGold);
                Bag.addValueProp(userData, (short) 10004, bean.rewardSoul);
                break;
            }
        }
        u_data.arenaDayRewardIsGet = 1;
        u_data.update();
        return Result(0);
    }

    @RemoteMethod(Protocol.ARENA_GET_WEEK_REWARD)
    public Object[] getWeekReward() {
        UserData userData = data();
        U_data u_data = userData.u_data.get();
        // arenaLv here is the weekly snapshot from weekReward, not the live tier in U_attribute.
        if (0 == u_data.arenaLv) {
            return Result(1);//未获取轮
        }
        if (1 == u_data.arenaWeekRewardIsGet) {
            return Result(2);//已领取
        }

        S_arena_reward_week s_arena_reward_week = SystemData.data.s_arena_reward_week.get(u_data.arenaLv);

        Bag.addValueProp(userData, (short) 10000, s_arena_reward_week.rewardGold);
        Bag.addValueProp(userData, (short) 10004, s_arena_reward_week.rewardSoul);
        short[] id = {s_arena_reward_week.rewardPropId};
        int[] sum = {1};
        Bag.addProp(userData, id, sum);
        u_data.arenaWeekRewardIsGet = 1;
        u_data.update();
        return Result(0);
    }


    public static void updateBattleValue(int ranking, byte lv, int battleValue) {
        // A ranking with no ladder row is ignored.
        T_arena bean = t_arena.get(ranking);
        if (bean != null) {
            bean.battleValue = battleValue;
            bean.lv = lv;
            bean.update();
        }
    }

    public static void dayReward() {
        // Global entry 2 stores the date already paid. It is updated before the loop, so calls
        // later the same day do nothing.
        U_global u_global = GlobalData.u_global.get(2);
        int curDateTimestamp = TimeUtils.getCurDateTimestamp();
        //每日发奖励
        if (curDateTimestamp != u_global.value) {
            u_global.value = curDateTimestamp;
            u_global.update();
            u_global.save();
            // Only real players, at ranks 1 through day_reward_need_rank, are covered. For
            // example, a limit of 500 yields the condition "ranking<501".
            Array<T_arena> arr_t_arena = t_arena.get(true, "userId>100000", "ranking>0", "ranking<" + (day_reward_need_rank + 1));
            for (T_arena t_arena : arr_t_arena) {
                UserData userData = UserData.Get(t_arena.userId);
                // For a player not currently loaded, only u_data is loaded. When the player is
                // still reported empty afterwards, the snapshot is saved and the data released.
                if (userData.isEmpty()) {
                    userData.u_data.load();
                }
                U_data u_data = userData.u_data.get();
                u_data.arenaRank = (short) t_arena.ranking;
                u_data.arenaDayRewardIsGet = 0;
                u_data.update();
                if (userData.isEmpty()) {
                    u_data.save();
                    userData.clear();
                }
            }
        }
    }

    public static void weekReward() {
        // Global entry 3 stores the Monday timestamp of the week already handled, so this runs
        // once per week whatever the call frequency.
        U_global u_global = GlobalData.u_global.get(3);
        int curWeekMondayTimestamp = TimeUtils.getMondayTimestamp(TimeUtils.getCurTimestamp());
        //每周发奖励
        if (curWeekMondayTimestamp != u_global.value) {
            u_global.value = curWeekMondayTimestamp;
            u_global.update();
            u_global.save();
            // Every real player with a tier above 0 gets a snapshot of their current tier and a
            // fresh weekly claim.
            Array<T_arena> arr_t_arena = t_arena.get(true, "userId>100000", "arenaLv>0");
            for (T_arena t_arena : arr_t_arena) {
                UserData userData = UserData.Get(t_arena.userId);
                if (userData.isEmpty()) {
                    userData.u_data.load();
                }
                U_data u_data = userData.u_data.get();
                u_data.arenaLv = t_arena.arenaLv;
                u_data.arenaWeekRewardIsGet = 0;
                u_data.update();
                if (userData.isEmpty()) {
                    u_data.save();
                    userData.clear();
                }
            }
        }
    }
}
