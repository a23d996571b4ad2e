/*
 * Fills the caller's view tables with another player's equipped items, attributes, worn wing
 * fashion and assigned treasures so they can be inspected.
 */
package game.application;

import game.data.GlobalData;
import game.data.UserData;
import game.data.bean.U_attribute;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.net.Application;

public class View extends Application {

    @RemoteMethod(Protocol.VIEW_VIEW)
    public Object[] view(int userID) {
        UserData data = data();
        // An unknown or non-positive id empties the view tables, so data from an earlier look is
        // not left behind, and returns code 1.
        if (userID <= 0 || !GlobalData.isExist(userID)) {
            data.v_equip.del();
            data.v_attrib.del();
            data.v_fashion.del();
            data.v_merc_treasure.del();
            return Result((byte) 1);
        }
        UserData otherData = UserData.Get(userID);
        // The target's data is loaded on demand when it is not already in memory.
        if (otherData.isEmpty()) {
            otherData.load();
        }
        U_attribute other_u_attrib = otherData.u_attribute.get();
        otherData.u_equip.view(data.v_equip, true, "state=1");
        otherData.t_attrib.view(data.v_attrib, true);
        otherData.u_fashion.view(data.v_fashion, true, "fashionId=" + other_u_attrib.wingId);
        otherData.u_merc_treasure.view(data.v_merc_treasure, true, "mercId>0");
        if (otherData.isEmpty()) {
            otherData.clear();
        }
        return Result((byte) 0);
    }
}
