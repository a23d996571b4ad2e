/*
 * Runs a three-dice betting round in which users stake diamonds on seven bet types and a
 * settlement step rolls the dice and pays out. bet validates and deducts the stakes, stores or
 * merges one U_dice row per bet type and value, and adds the user to the static bettor list.
 * lottery scores all 216 possible rolls against every pending bet, then picks a roll where the
 * house does not lose with probability sysWinPercent, and otherwise one where it does not gain. It
 * records that roll among the last 12 results and settles each bet into history and per-user
 * result rows. The bettor list and broadcast map are static and shared by bet, lottery and
 * getSysWinSum; bet only accepts stakes while the scheduler state index is 0, and lottery empties
 * the bettor list once settlement ends.
 */
package game.application;

import game.data.GlobalData;
import game.data.UserData;
import game.data.bean.H_dice;
import game.data.bean.T_dice;
import game.data.bean.T_dice_user;
import game.data.bean.U_attribute;
import game.data.bean.U_dice;
import game.scheduler.DiceScheduler;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;
import ge.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Dice extends Application {
    /**
     * Percent chance, checked against a roll from 1 to 100 in lottery, of drawing from outcomes
     * where the house's net result is zero or positive.
     */
    private static int sysWinPercent = 70;//玩家输的概率

    //玩家下注列表，id是userID
    private static ArrayList<Integer> arrBetUser = new ArrayList<Integer>();
    /**
     * Maps userID to total payout for users whose payout in the latest settlement reached 10000 or
     * more; cleared at the start of each settled round.
     */
    private static HashMap<Integer, Integer> mapBroadcast = new HashMap<Integer, Integer>();

    /**
     * Values outside 1..100 are ignored silently, so the previous percentage stays in effect.
     */
    public static void setSysWinPercent(int value) {
        if (value > 0 && value <= 100) {
            sysWinPercent = value;
        }
    }

    public static int getSysWinPercent() {
        return sysWinPercent;
    }

    /**
     * 进入游戏
     */
    @RemoteMethod(Protocol.DICE_JOIN)
    public Object[] join() {
        // Registers this session as a listener on the recent-results table and on
        // GlobalData.t_dice_data; exit removes both registrations.
        GlobalData.data.t_dice.addListener(this);
        GlobalData.t_dice_data.addListener(this);
        return Result((byte) 0);
    }

    /**
     * 离开游戏
     */
    @RemoteMethod(Protocol.DICE_EXIT)
    public void exit() {
        GlobalData.data.t_dice.removeListener(this);
        GlobalData.t_dice_data.removeListener(this);
    }


    /**
     * 下注
     * betType:下注类型
     * 1.大小，typeValue取值为 (1大2小)
     * 2.单双，typeValue取值为 (1单2双)
     * 3.总点数，typeValue取值为4-17
     * 4.单点，typeValue取值1-6
     * 5.对子(至少两个相同)，typeValue取值1-6
     * 6.任意豹子(三个都相同)，typeValue取值为0
     * 7.指定豹子(三个都相同)，typeValue取值1-6
     * betRmb:下注钻石
     */
    @RemoteMethod(Protocol.DICE_BET)
    public Object[] bet(Integer[] betType, Integer[] typeValue, Integer[] betRmb) {

        UserData userData = data();
        U_attribute u_attribute = userData.u_attribute.get();

        // Users below VIP level 5 are rejected with code -1 before any other check.
        if (Vip.getVipLv(userData, false) < 5) {
            return Result((byte) -1);
        }

        if (betType == null || betType.length == 0 || typeValue == null || typeValue.length == 0 || betRmb == null || betRmb.length == 0
                || betType.length != typeValue.length || betType.length != betRmb.length) {
            return Result((byte) 1);
        }

        long totalBetRmb = 0;
        // Every entry is validated before any diamonds are deducted, so one bad entry rejects the
        // whole request with the code of the first failing check and nothing is charged.
        for (int i = 0; i < betType.length; i++) {
            if (betType[i] < 1 || betType[i] > 7) {
                return Result((byte) 2);
            }

            if (betType[i] == 1 && (typeValue[i] < 1 || typeValue[i] > 2)) {
                return Result((byte) 3);
            }
            if (betType[i] == 2 && (typeValue[i] < 1 || typeValue[i] > 2)) {
                return Result((byte) 4);
            }
            if (betType[i] == 3 && (typeValue[i] < 4 || typeValue[i] > 17)) {
                return Result((byte) 5);
            }
            if (betType[i] == 4 && (typeValue[i] < 1 || typeValue[i] > 6)) {
                return Result((byte) 6);
            }
            if (betType[i] == 5 && (typeValue[i] < 1 || typeValue[i] > 6)) {
                return Result((byte) 7);
            }
            if (betType[i] == 6 && (typeValue[i] != 0)) {
                return Result((byte) 8);
            }
            if (betType[i] == 7 && (typeValue[i] < 1 || typeValue[i] > 6)) {
                return Result((byte) 9);
            }

            if (betRmb[i] < 1) {
                return Result((byte) 10);
            }
            // Summed as a long so that many large stakes cannot overflow before the balance
            // comparison.
            totalBetRmb += betRmb[i];
        }

        if (DiceScheduler.getCurStateIndex() != 0) {
            //非开放下注状态
            return Result((byte) 11);
        }
        if (totalBetRmb < 1) {
            return Result((byte) 12);
        }
        if (totalBetRmb > u_attribute.rmb) {
            return Result((byte) 13);//钻石不足
        }
        // The whole total is deducted at once; for example, stakes [100, 50] on big and on single
        // point 6 take 150 diamonds.
        u_attribute.rmb -= totalBetRmb;
        u_attribute.update();

        int curTime = TimeUtils.getCurTimestamp();
        for (int i = 0; i < betType.length; i++) {
            // A repeated bet on the same type and value adds to the existing row instead of
            // creating a second one, and its time becomes the latest bet time.
            Array<U_dice> array = userData.u_dice.get(true, "betType=" + betType[i], "typeValue=" + typeValue[i]);
            if (array.size() > 0) {
                U_dice u_dice = array.get(0);
                u_dice.betRmb += betRmb[i];
                u_dice.time = curTime;
                u_dice.update();
            } else {
                new U_dice(userData.u_dice, 0, userData.UserID, betType[i].byteValue(), typeValue[i].byteValue(), betRmb[i], 0, curTime);
            }
        }
        // The bettor list holds each userID once, because lottery and getSysWinSum iterate it once
        // per user.
        if (!arrBetUser.contains(userData.UserID)) {
            arrBetUser.add(userData.UserID);
        }
        return Result((byte) 0);
    }

    public static HashMap<Integer, Integer> getMapBroadcast() {
        return mapBroadcast;
    }

    /**
     * 游戏庄家逻辑，开奖并结算所有下注
     */
    public static void lottery() {
        // With no bettors the roll is purely random and only recorded, with no settlement.
        if (arrBetUser.size() == 0) {
            int value1 = Util.random(1, 6);
            int value2 = Util.random(1, 6);
            int value3 = Util.random(1, 6);
            insert_T_dice((short) (value1 * 100 + value2 * 10 + value3));
            return;
        }

        HashMap<Integer, Integer> sysWinMap = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> sysLostMap = new HashMap<Integer, Integer>();
        // Each roll is encoded as one number in hundreds, tens and units, for example dice 3, 5, 2
        // give 352.
        for (int i = 1; i <= 6; i++) {
            for (int j = 1; j <= 6; j++) {
                for (int k = 1; k <= 6; k++) {
                    int diceValue = i * 100 + j * 10 + k;
                    int sysWinSum = getSysWinSum(i, j, k);
                    if (sysWinSum > 0) {
                        sysWinMap.put(diceValue, sysWinSum);
                    } else if (sysWinSum < 0) {
                        sysLostMap.put(diceValue, sysWinSum);
                    } else {
                        // A roll where the house neither wins nor loses goes into both maps, so it
                        // can be drawn whichever side the random roll selects.
                        sysWinMap.put(diceValue, sysWinSum);
                        sysLostMap.put(diceValue, sysWinSum);//让他中任意一个数字都可以,确保赔率为零
                    }
                }
            }
        }

        List<Map.Entry<Integer, Integer>> list = null;

        int rand = Util.random(1, 100);
        if (rand <= sysWinPercent) {//玩家输的概率为sysWinPercent%
            list = new ArrayList<Map.Entry<Integer, Integer>>(sysWinMap.entrySet());
        } else {
            list = new ArrayList<Map.Entry<Integer, Integer>>(sysLostMap.entrySet());
        }
        Map.Entry<Integer, Integer> entry = list.get(Util.random(list.size() - 1));
        // Decodes the digits again: 352 / 100 = 3, (352 % 100) / 10 = 5, and 352 % 10 = 2.
        int value1 = entry.getKey() / 100;
        int value2 = (entry.getKey() % 100) / 10;
        int value3 = entry.getKey() % 10;
        boolean isEqual = false;
        // A triple (all three dice equal) makes big/small and odd/even bets lose and is needed for
        // the two triple bet types.
        if (value1 == value2 && value1 == value3) {
            isEqual = true;
        }

        insert_T_dice((short) (value1 * 100 + value2 * 10 + value3));

        // The broadcast map is rebuilt each round, so it only ever holds winners from the latest
        // settlement.
        mapBroadcast.clear();
        for (int i = 0; i < arrBetUser.size(); i++) {
            int tempSum = 0;
            UserData userData = UserData.Get(arrBetUser.get(i));
            // A user not in memory has bets and balance loaded from storage and saved and cleared
            // afterwards; a user in memory instead has the previous round's result rows removed
            // before new ones are written.
            if (userData.isEmpty()) {
                userData.u_dice.load();
                userData.u_attribute.load();
            } else {
                //data为空时不清除数据
                userData.t_dice_user.del();
            }
            Iterator<U_dice> it = userData.u_dice.it();
            while (it.hasNext()) {
                U_dice u_dice = it.next();
                int tempReturnSum = 0;
                // Each bet type returns the full payout including the stake, or 0 on a loss; the
                // stake itself was already deducted in bet.
                switch (u_dice.betType) {
                    case 1:
                        tempReturnSum = betType1(u_dice, isEqual, value1 + value2 + value3);
                        break;
                    case 2:
                        tempReturnSum = betType2(u_dice, isEqual, value1 + value2 + value3);
                        break;
                    case 3:
                        tempReturnSum = betType3(u_dice, value1 + value2 + value3);
                        break;
                    case 4:
                        tempReturnSum = betType4(u_dice, value1, value2, value3);
                        break;
                    case 5:
                        tempReturnSum = betType5(u_dice, value1, value2, value3);
                        break;
                    case 6:
                        tempReturnSum = betType6(u_dice, isEqual);
                        break;
                    case 7:
                        tempReturnSum = betType7(u_dice, isEqual, value1);
                        break;
                }
                if (tempReturnSum > 0) {
                    U_attribute u_attribute = userData.u_attribute.get();
                    u_attribute.rmb += tempReturnSum;
                    u_attribute.update();
                }

                // Every bet gets a history row with the encoded roll and its payout, whether it
                // won or lost.
                H_dice h_dice = new H_dice(GlobalData.h_dice, 0, u_dice.userId, u_dice.betType, u_dice.typeValue, u_dice.betRmb, (short) (value1 * 100 + value2 * 10 + value3), tempReturnSum, u_dice.time);
                h_dice.save();

                if (!userData.isEmpty()) {
                    //data为空时不存入该数据
                    new T_dice_user(userData.t_dice_user, 0, u_dice.userId, u_dice.betType, u_dice.typeValue, u_dice.betRmb, tempReturnSum);
                }

                // Deleting the settled bet row keeps it out of the next round's settlement.
                u_dice.del();
                tempSum += tempReturnSum;
            }

            // tempSum is the user's total payout across all their bets this round, not net profit.
            if (tempSum >= 10000) {
                mapBroadcast.put(userData.UserID, tempSum);
            }

            if (userData.isEmpty()) {
                userData.u_dice.save();
                userData.u_attribute.save();
                userData.clear();
            }
        }
        // Clearing the bettor list ends the round; later bets start a new list.
        arrBetUser.clear();
    }

    //最新开奖结果只保存12次
    private static void insert_T_dice(short resultValue) {
        // After adding the new result, if more than 12 remain the one with the smallest id, the
        // oldest, is removed, so at most 12 are kept.
        new T_dice(GlobalData.data.t_dice, 0, resultValue);
        if (GlobalData.data.t_dice.size() > 12) {
            Array<T_dice> array = GlobalData.data.t_dice.get(true);
            array.Asc("id");
            T_dice bean = array.get(0);
            bean.del();
        }
    }


    /**
     * 获取系统赢的钱
     */
    private static int getSysWinSum(int value1, int value2, int value3) {
        // Returns total stakes minus total payouts over every pending bet for a hypothetical roll;
        // for example, a single 100 stake on big with roll 4, 5, 6 (sum 15) pays 200, giving -100.
        int totalBetSum = 0;
        int totalReturnSum = 0;
        int value = value1 + value2 + value3;
        boolean isEqual = false;
        if (value1 == value2 && value1 == value3) {
            isEqual = true;
        }
        for (int i = 0; i < arrBetUser.size(); i++) {
            UserData userData = UserData.Get(arrBetUser.get(i));
            // Bets of users not in memory are loaded only for this calculation and cleared
            // afterwards; lottery calls this for each of the 216 rolls and loads them again when
            // settling.
            if (userData.isEmpty()) {
                userData.u_dice.load();
            }
            Iterator<U_dice> it = userData.u_dice.it();
            while (it.hasNext()) {
                U_dice u_dice = it.next();
                switch (u_dice.betType) {
                    case 1:
                        totalReturnSum += betType1(u_dice, isEqual, value);
                        break;
                    case 2:
                        totalReturnSum += betType2(u_dice, isEqual, value);
                        break;
                    case 3:
                        totalReturnSum += betType3(u_dice, value);
                        break;
                    case 4:
                        totalReturnSum += betType4(u_dice, value1, value2, value3);
                        break;
                    case 5:
                        totalReturnSum += betType5(u_dice, value1, value2, value3);
                        break;
                    case 6:
                        totalReturnSum += betType6(u_dice, isEqual);
                        break;
                    case 7:
                        totalReturnSum += betType7(u_dice, isEqual, value1);
                        break;
                }

                totalBetSum += u_dice.betRmb;
            }

            if (userData.isEmpty()) {
                userData.u_dice.clear();
            }
        }
        return totalBetSum - totalReturnSum;
    }

    /**
     * Sum 10 or less wins for small (value 2) and 11 or more for big (value 1), paying twice the
     * stake; any triple loses.
     */
    private static int betType1(U_dice u_dice, boolean isEqual, int value) {
        //大小
        if (!isEqual && ((value <= 10 && u_dice.typeValue == 2) || (value >= 11 && u_dice.typeValue == 1))) {
            return u_dice.betRmb + u_dice.betRmb * 1;//赔率1:1
        }
        return 0;
    }

    /**
     * An odd sum wins for value 1 and an even sum for value 2, paying twice the stake; any triple
     * loses.
     */
    private static int betType2(U_dice u_dice, boolean isEqual, int value) {
        //单双
        if (!isEqual && ((value % 2 > 0 && u_dice.typeValue == 1) || (value % 2 == 0 && u_dice.typeValue == 2))) {
            return u_dice.betRmb + u_dice.betRmb * 1;//赔率1:1
        }

        return 0;
    }

    /**
     * Multipliers are symmetric around the middle sums and the stake is added back; for example,
     * sum 8 with a stake of 10 pays 10 + 10 * 8 = 90. Sums 3 and 18 cannot be bet because bet
     * accepts only 4 to 17.
     */
    private static int betType3(U_dice u_dice, int value) {
        //总点数
        if (u_dice.typeValue == value) {
            int temp = 0;
            if (value == 4 || value == 17) {
                temp = 60;//赔率1:60
            } else if (value == 5 || value == 16) {
                temp = 30;//赔率1:30
            } else if (value == 6 || value == 15) {
                temp = 17;//赔率1:17
            } else if (value == 7 || value == 14) {
                temp = 12;//赔率1:12
            } else if (value == 8 || value == 13) {
                temp = 8;//赔率1:8
            } else if (value >= 9 && value <= 12) {
                temp = 6;//赔率1:6
            }
            return u_dice.betRmb + u_dice.betRmb * temp;
        }
        return 0;
    }

    /**
     * Pays the stake plus one stake per matching die; for example, value 5 with roll 5, 5, 2
     * matches twice and pays three times the stake.
     */
    private static int betType4(U_dice u_dice, int value1, int value2, int value3) {
        //单点
        int count = 0;
        if (u_dice.typeValue == value1) {
            count++;
        }
        if (u_dice.typeValue == value2) {
            count++;
        }
        if (u_dice.typeValue == value3) {
            count++;
        }
        if (count > 0) {
            return u_dice.betRmb + u_dice.betRmb * count;//赔率根据相同点数的个数
        }
        return 0;
    }

    /**
     * Two or three matching dice pay eleven times the stake, so a triple of the chosen value also
     * wins this bet.
     */
    private static int betType5(U_dice u_dice, int value1, int value2, int value3) {
        //对子

        int count = 0;
        if (u_dice.typeValue == value1) {
            count++;
        }
        if (u_dice.typeValue == value2) {
            count++;
        }
        if (u_dice.typeValue == value3) {
            count++;
        }
        if (count >= 2) {
            return u_dice.betRmb + u_dice.betRmb * 10;//赔率1:10
        }

        return 0;
    }

    /**
     * Any triple pays 31 times the stake, regardless of typeValue, which bet requires to be 0.
     */
    private static int betType6(U_dice u_dice, boolean isEqual) {
        //任意豹子
        if (isEqual) {
            return u_dice.betRmb + u_dice.betRmb * 30;//赔率1:30
        }
        return 0;
    }

    /**
     * Since all three dice are equal on a triple, comparing only the first die is enough; a win
     * pays 181 times the stake.
     */
    private static int betType7(U_dice u_dice, boolean isEqual, int value1) {
        //指定豹子
        if (isEqual && u_dice.typeValue == value1) {
            return u_dice.betRmb + u_dice.betRmb * 180;//赔率1:180
        }
        return 0;
    }
}
