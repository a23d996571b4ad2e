/*
 * Keeps two global daily damage rankings, one for each world boss, and mails rank rewards. The
 * update methods clear a ranking when its first row is from an earlier day, overwrite an existing
 * player's value, add a row while below WORLD_BOSS_RANK_RECORDS, or replace the lowest row when
 * the ranking is full and the new damage is higher. The send methods sort by value descending and
 * mail the reward for rank i+1 from s_boss_rank, and mapId picks the achievement.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_boss_rank;
import game.data.bean.U_rank_kill_dragon;
import game.data.bean.U_rank_monster_king;
import game.utils.Define;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.net.Application;

public class WorldBoss extends Application {

    //发送屠龙排行榜奖励
    public static void sendKillDragonRankReward(short mapId) {
        // Rank is the position after the descending sort, starting at 1; each rank up to the
        // ranking size needs an s_boss_rank row.
        Array<U_rank_kill_dragon> array = GlobalData.u_rank_kill_dragon.get(true);
        array.Desc("value");
        for (int i = 0; i < array.size(); i++) {
            sendWorldBossReward(array.get(i).userId, i + 1, mapId);
        }
    }

    //发送怪王排行榜奖励
    public static void sendMonsterKingRankReward(short mapId) {
        Array<U_rank_monster_king> array = GlobalData.u_rank_monster_king.get(true);
        array.Desc("value");
        for (int i = 0; i < array.size(); i++) {
            sendWorldBossReward(array.get(i).userId, i + 1, mapId);
        }
    }

    /**
     * Mails prop 10000 with rewardGold plus the rank's prop; mapId 105 or 107 also updates a rank
     * achievement, and any other map only gets the mail.
     */
    private static void sendWorldBossReward(int userId, int rank, short mapId) {
        UserData userData = UserData.Get(userId);
        S_boss_rank s_boss_rank = SystemData.data.s_boss_rank.get(rank);

        short id[] = {10000, s_boss_rank.rewardPropId};
        int sum[] = {s_boss_rank.rewardGold, s_boss_rank.rewardPropSum};
        Mail.sendSysMail(userData, s_boss_rank.mailId, id, sum, TimeUtils.getCurTimestamp());

        //成就-世界Boss排名
        if (105 == mapId  ) {//怪物之王
            Achievement.achievementRank(userData, Achievement.RANK_MONSTER_KING, s_boss_rank.rank);
        }else if (107 == mapId) {//屠龙
            Achievement.achievementRank(userData, Achievement.RANK_KILL_DRAGON, s_boss_rank.rank);
        }
    }

    //更新屠龙排行榜
    public static void updateKillDragonRank(int userId, String nickname, int hurtValue) {
        int curTime = TimeUtils.getCurTimestamp();

        Array<U_rank_kill_dragon> array = GlobalData.u_rank_kill_dragon.get(true);
        // Whether the ranking is from an earlier day is judged by the first row's time alone.
        if (array.size() > 0 && !TimeUtils.isSameDate(array.get(0).time, curTime)) {
            GlobalData.u_rank_kill_dragon.del();//重置屠龙排行榜
        }

        U_rank_kill_dragon u_rank_kill_dragon = GlobalData.u_rank_kill_dragon.get(userId);
        if (u_rank_kill_dragon != null) {//更新
            // The stored value is replaced even when the new damage is lower.
            u_rank_kill_dragon.value = hurtValue;
            u_rank_kill_dragon.update();
        } else {
            if (GlobalData.u_rank_kill_dragon.size() >= Define.WORLD_BOSS_RANK_RECORDS) {//排行榜已满，替换最低一名
                Array<U_rank_kill_dragon> arr_u_rank_kill_dragon = GlobalData.u_rank_kill_dragon.get(true);
                arr_u_rank_kill_dragon.Asc("value");
                U_rank_kill_dragon bean = arr_u_rank_kill_dragon.get(0);
                // A replaced row keeps its original time, and a new player enters only by beating
                // the current minimum.
                if (hurtValue > bean.value ) {//更新最低排名
                    bean.userId = userId;
                    bean.nickname = nickname;
                    bean.value = hurtValue;
                    bean.update();
                }
            } else {
                //新增
                new U_rank_kill_dragon(GlobalData.u_rank_kill_dragon, userId, nickname, hurtValue, curTime);
            }
        }
    }

    //更新怪王排行榜
    public static void updateMonsterKingRank(int userId, String nickname, int hurtValue) {
        int curTime = TimeUtils.getCurTimestamp();

        Array<U_rank_monster_king> array = GlobalData.u_rank_monster_king.get(true);
        // Same daily reset, update and replace rules as the dragon ranking, applied to the monster
        // king table.
        if (array.size() > 0 && !TimeUtils.isSameDate(array.get(0).time, curTime)) {
            GlobalData.u_rank_monster_king.del();//重置怪物之王排行榜
        }

        U_rank_monster_king u_rank_monster_king = GlobalData.u_rank_monster_king.get(userId);
        if (u_rank_monster_king != null) {//更新
            u_rank_monster_king.value = hurtValue;
            u_rank_monster_king.update();
        } else {
            if (GlobalData.u_rank_monster_king.size() >= Define.WORLD_BOSS_RANK_RECORDS) {//排行榜已满，替换最低一名
                Array<U_rank_monster_king> arr_u_rank_monster_king = GlobalData.u_rank_monster_king.get(true);
                arr_u_rank_monster_king.Asc("value");
                U_rank_monster_king bean = arr_u_rank_monster_king.get(0);
                if (hurtValue > bean.value ) {//更新最低排名
                    bean.userId = userId;
                    bean.nickname = nickname;
                    bean.value = hurtValue;
                    bean.update();
                }
            } else {
                //新增
                new U_rank_monster_king(GlobalData.u_rank_monster_king, userId, nickname, hurtValue, curTime);
            }
        }
    }
}
