/*
 * Sells a fixed sequence of wishes until END_TIME: each call pays the next wish's useRmb, returns
 * rmb by a random crit roll, advances the player's wishId and broadcasts the amounts. The static
 * block finds the highest configured wishId so that u_function entry 25 can be deleted after the
 * final wish.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_wish;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;
import ge.utils.Util;

public class Wish extends Application {

    /**
     * Seconds after server opening: WISH_OPEN_DAYS × 86400.
     */
    public static final int END_TIME = GlobalData.OPEN_SERVICE_TIMESTAMP
            + Define.WISH_OPEN_DAYS * 24 * 60 * 60;//许愿池关闭时间
    private static int maxWishId;

    static {
        // Sorting by wishId descending puts the highest id first; this needs at least one s_wish
        // row.
        Array<S_wish> arr_s_wish = SystemData.data.s_wish.get(true);
        arr_s_wish.Desc("wishId");
        maxWishId = arr_s_wish.get(0).wishId;
    }

    @RemoteMethod(Protocol.WISH)
    public Object[] wish() {
        if (TimeUtils.getCurTimestamp() > END_TIME) {
            return Result((byte)1);//许愿所关闭
        }
        UserData userData = data();
        U_data u_data = userData.u_data.get();
        S_wish s_wish = SystemData.data.s_wish.get(u_data.wishId + 1);
        if (s_wish == null) {
            return Result((byte)2);//已许完所有愿望
        }
        U_attribute u_attribute = userData.u_attribute.get();
        if (s_wish.useRmb > u_attribute.rmb) {
            return Result((byte)3);
        }
        // Crit happens when the roll is at most critRate, so critRate 30 crits on rolls up to 30.
        int rand = Util.random(1, 100);
        boolean isCrit = rand <= s_wish.critRate;
        int addRmb = isCrit ? s_wish.critReturnRmb : s_wish.returnRmb;

        Bag.subValueProp(userData, (short) 10001, s_wish.useRmb, Bag.MODULE_WISH);
        Bag.addValueProp(userData, (short) 10001, addRmb);
        u_data.wishId++;
        u_data.update();
        if (u_data.wishId >= maxWishId) {
            userData.u_function.del(25);
        }

        Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 20, (short)3,
                        u_attribute.nickname, s_wish.useRmb + "", addRmb + "");
        //七天活动
        Activity2.activity23(userData, u_data.wishId);
        return Result((byte)0, isCrit ? (byte)1 : (byte)0);
    }


}
