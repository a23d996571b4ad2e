/*
 * Lets a player unlock extra treasure-house grids and open the house to draw one prize per grid. A
 * static block precomputes, for each grid count, the cumulative key cost and that grid's prize
 * pool. unlock() raises u_data.treasureGrid one step at a time, and open() reads that count (or
 * the default when it is 0) to charge a free daily use or keys, then draws prizes.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_prop;
import game.data.bean.S_treasure_house;
import game.data.bean.S_treasure_pool;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

import java.util.ArrayList;

public class TreasureHouse extends Application {

    /**
     * Number of grids whose row costs no useRmb; a player whose treasureGrid is still 0 opens this
     * many grids.
     */
    private final int TREASURE_HOUSE_DEFAULT_GRID = SystemData.data.s_treasure_house.get(true, "useRmb=0").size();
    private static final int TREASURE_HOUSE_MAX_GRID = SystemData.data.s_treasure_house.size();
    private final int TREASURE_HOUSE_FREE_SUM = SystemData.data.s_const.get(34).value;

    /**
     * USE_KEY[n-1] holds the summed useKey of grids 1..n, so opening with n grids charges every
     * open grid's keys at once; for example useKey 1, 1, 2 gives 1, 2, 4.
     */
    private static final int[] USE_KEY = new int[TREASURE_HOUSE_MAX_GRID];
    private static final ArrayList<Array<S_treasure_pool>> LIST = new ArrayList<>();

    static {
        for (int i = 1; i <= TREASURE_HOUSE_MAX_GRID; i++) {
            int useKey = 0;
            Array<S_treasure_house> array = SystemData.data.s_treasure_house.get(true, "treasureId<" + (i + 1));
            for (S_treasure_house bean : array) {
                useKey += bean.useKey;
            }
            USE_KEY[i - 1] = useKey;

            // Sorted ascending so randomValue works as a running threshold for the weighted draw
            // in open(); LIST index i holds treasureId i+1.
            Array<S_treasure_pool> arr = SystemData.data.s_treasure_pool.get(true, "treasureId=" + i);
            arr.Asc("randomValue");
            LIST.add(arr);
        }
    }

    @RemoteMethod(Protocol.TREASURE_HOUSE_UNLOCK)
    public Object[] unlock() {
        UserData myData = data();
        U_data u_data = myData.u_data.get();
        // With treasureGrid 0 the first unlock targets the grid just past the free ones; later
        // unlocks go one past the stored count, and code 1 means every grid is already open.
        int id = TREASURE_HOUSE_DEFAULT_GRID + 1;
        if (u_data.treasureGrid > 0) {
            if (u_data.treasureGrid + 1 > TREASURE_HOUSE_MAX_GRID) {
                return Result((byte) 1);
            }
            id = u_data.treasureGrid + 1;
        }
        S_treasure_house s_treasure_house = SystemData.data.s_treasure_house.get(id);
        U_attribute u_attribute = myData.u_attribute.get();
        if (u_attribute.rmb < s_treasure_house.useRmb) {
            return Result((byte) 2);
        }
        // The balance is checked against u_attribute.rmb before prop 10001 is deducted by the same
        // amount, so a failed check leaves the player unchanged.
        Bag.subValueProp(myData, (short) 10001, s_treasure_house.useRmb, Bag.MODULE_TREASURE_HOUSE_UNLOCK);
        u_data.treasureGrid = (byte) id;
        u_data.update();
        return Result((byte) 0);
    }

    @RemoteMethod(Protocol.TREASURE_HOUSE_OPEN)
    public Object[] open(byte type) {
        UserData myData = data();
        U_data u_data = myData.u_data.get();
        int curTime = TimeUtils.getCurTimestamp();
        if (type == 1) {
            // Free opens are counted per calendar day: a new day restarts the counter at 1, and
            // code 1 is returned once TREASURE_HOUSE_FREE_SUM opens have been used today.
            if (TimeUtils.isSameDate(curTime, u_data.treasureTime)) {
                if (u_data.treasureFreeSum >= TREASURE_HOUSE_FREE_SUM) {
                    return Result((byte) 1);
                }
                u_data.treasureFreeSum++;
            } else {
                u_data.treasureFreeSum = 1;
            }
            u_data.treasureTime = curTime;
            u_data.update();
        } else if (type == 2) {
            int useKey;
            if (u_data.treasureGrid > 0) {
                useKey = USE_KEY[u_data.treasureGrid - 1];
            } else {
                useKey = USE_KEY[TREASURE_HOUSE_DEFAULT_GRID - 1];
            }
            if (!Bag.subProp(myData, (short) 1312, useKey)) {
                return Result((byte) 2);
            }
        } else {
            return Result((byte) 3);
        }

        int gridSum = u_data.treasureGrid > 0 ? u_data.treasureGrid : TREASURE_HOUSE_DEFAULT_GRID;
        // Slot 0 carries result code 0 and slots 1..gridSum carry the drawn incrementIds, which
        // together form the reply.
        Object[] id = new Object[gridSum + 1];
        id[0] = (byte) 0;
        short[] propId = new short[gridSum];
        int[] sum = new int[gridSum];
        for (int i = 0; i < gridSum; i++) {
            Array<S_treasure_pool> array = LIST.get(i);
            int maxRandomValue = array.get(array.size() - 1).randomValue;
            // rand lies in 1..max, and the first row whose threshold reaches rand wins. For
            // example, thresholds 30, 80, 100 and rand 45 pick the second row, so each row's
            // chance is its gap from the previous threshold.
            int rand = (int) (Math.random() * maxRandomValue) + 1;
            for (S_treasure_pool bean : array) {
                if (rand > bean.randomValue) {
                    continue;
                }
                id[i + 1] = bean.incrementId;
                propId[i] = bean.propId;
                // Drawing either of these two prop ids sends a system announcement with the
                // player's nickname and the prop name.
                if (bean.propId == 2512 || bean.propId == 2522) {
                    S_prop s_prop = SystemData.data.s_prop.get(bean.propId);
                    Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 11, (short) 2,
                            myData.u_attribute.get().nickname, s_prop.name);
                }
                sum[i] = bean.sum;
                break;
            }
        }
        Welfare.addLiveness(myData, Welfare.LIVENESS_TREASURE_HOUSE, (byte) 1);
        Bag.addProp(myData, propId, sum);
        Activity2.activity27(myData);
        return id;
    }
}
