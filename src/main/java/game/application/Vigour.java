/*
 * Handles stamina through an hourly grant that tops vigour up toward VIGOUR_MAX and a
 * player-claimed bonus, available once per day in each of two hour windows. Both add stamina
 * through Bag as prop 10005 and record their timestamps in u_data.
 */
package game.application;

import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.net.Application;

import java.util.Calendar;

public class Vigour extends Application {

    /** 整点体力赠送
     * 每小时赠送体力，不超过上限
     */
    public static void vigourHour(UserData userData, int curHourTimestamp) {
        U_data u_data = userData.u_data.get();
        // Only an hour later than the one last paid grants stamina, and the grant is trimmed to
        // the remaining headroom; for example, vigour at VIGOUR_MAX-3 with a provide sum of 5 adds
        // 3.
        if (curHourTimestamp > u_data.vigourProvideTime) {
            U_attribute u_attribute = userData.u_attribute.get();
            if (u_attribute.vigour < Define.VIGOUR_MAX) {
                int addVigour;
                if (u_attribute.vigour + Define.VIGOUR_PROVIDE_SUM > Define.VIGOUR_MAX) {
                    addVigour = Define.VIGOUR_MAX - u_attribute.vigour;
                } else {
                    addVigour = Define.VIGOUR_PROVIDE_SUM;
                }
                Bag.addValueProp(userData, (short) 10005, addVigour);
            }
        }
        // The hour is recorded even when vigour was full, so a later call for the same hour pays
        // nothing.
        u_data.vigourProvideTime = curHourTimestamp;
        u_data.update();
    }
    /** 领取体力
     * 中午、晚上两个时段
     * 各领取一次
     * 标志位：一天领取一次，领取的时候，获取对应的标志位，判断是否为今日，
     *         若是则报错提示，若不是今日，则更新标志位，给予体力
     */
    @RemoteMethod(Protocol.VIGOUR_GET)
    public Object[] vigourGet() {
        UserData userData = data();
        U_attribute u_attribute = userData.u_attribute.get();
        if (u_attribute.vigour >= Define.VIGOUR_MAX) {
            return Result((byte) 1);
        }
        int curTime = TimeUtils.getCurTimestamp();
        int curHour = TimeUtils.getCalendarFieldValue(curTime, Calendar.HOUR_OF_DAY);
        // The result codes are 1 when vigour is already full, 2 or 3 when today's noon or night
        // claim is taken, and 4 outside both windows; each window keeps its own timestamp.
        if ((curHour >= Define.VIGOUR_NOON_GET_START && curHour < Define.VIGOUR_NOON_GET_END) ||
                (curHour >= Define.VIGOUR_NIGHT_GET_START && curHour < Define.VIGOUR_NIGHT_GET_END)) {
            U_data u_data = userData.u_data.get();
            if (curHour >= Define.VIGOUR_NOON_GET_START && curHour < Define.VIGOUR_NOON_GET_END) {
                if (TimeUtils.isSameDate(u_data.vigourGetTime1, curTime)) {
                    return Result((byte) 2);
                }
                u_data.vigourGetTime1 = curTime;
            } else {
                if (TimeUtils.isSameDate(u_data.vigourGetTime2, curTime)) {
                    return Result((byte) 3);
                }
                u_data.vigourGetTime2 = curTime;
            }
            u_data.update();
            Bag.addValueProp(userData, (short) 10005, Define.VIGOUR_GET_SUM);
            return Result((byte) 0);
        }
        return Result((byte) 4);
    }
}
