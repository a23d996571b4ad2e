/*
 * Computes a player's VIP level from their total payment and grants a daily VIP box whose items
 * come from the box pool tied to that level.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_box_pool;
import game.data.bean.S_vip;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

public class Vip extends Application {

    /**
     * Sorted by descending needPaySum so getVipLv can stop at the first threshold the player
     * meets, which is the highest qualifying level.
     */
    private static final Array<S_vip> arr_s_vip = SystemData.data.s_vip.get(true);
    static {
        arr_s_vip.Desc("needPaySum");
    }

    @RemoteMethod(Protocol.GET_VIP_BOX)
    public Object[] getVipBox() {
        UserData myData = data();
        int vipLv = getVipLv(myData, true);
        if (vipLv <= 0) {
            return Result((byte) 1);
        }
        U_data u_data = myData.u_data.get();
        int curTime = TimeUtils.getCurTimestamp();
        // Code 2 blocks a second box on the same calendar day, and the claim time is written
        // before the items are added.
        if (TimeUtils.isSameDate(u_data.getVipBoxTime, curTime)) {
            return Result((byte) 2);
        }
        u_data.getVipBoxTime = curTime;
        u_data.update();
        S_vip s_vip = SystemData.data.s_vip.get(vipLv);
        Array<S_box_pool> array = SystemData.data.s_box_pool.get(true, "poolId=" + s_vip.vipBoxId);
        short[] id = new short[array.size()];
        int[] sum = new int[array.size()];
        for (int i = 0; i < id.length; i++) {
            S_box_pool s_box_pool = array.get(i);
            id[i] = s_box_pool.propId;
            sum[i] = s_box_pool.sum;
        }
        Bag.addProp(myData, id, sum);
        return Result((byte) 0);
    }

    public static int getVipLv(UserData userData, boolean isCard) {
        int vipLv = 0;
        U_attribute u_attribute = userData.u_attribute.get();
        // For example, thresholds 1000, 500, 100 and a total of 600 stop at the 500 row; a total
        // below every threshold leaves level 0.
        if (u_attribute.totalPaySum > 0) {
            for (S_vip s_vip : arr_s_vip) {
                if (u_attribute.totalPaySum >= s_vip.needPaySum) {
                    vipLv = s_vip.lv;
                    break;
                }
            }
        } else {
            // A non-payer counts as level 1 only when isCard is set and their VIP experience end
            // time is still in the future.
            if (isCard) {
                vipLv = u_attribute.vipExperienceEndTime > TimeUtils.getCurTimestamp() ? 1 : 0;
            } else {
                vipLv = 0;
            }
        }
        return vipLv;
    }
}
