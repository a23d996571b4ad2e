/*
 * Stores the time supplied by the client as the player's versionUpdateTime and saves it, taking
 * the value as given with no range check.
 */
package game.application;

import game.data.UserData;
import game.data.bean.U_data;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.net.Application;

public class UpdateLog extends Application {

    @RemoteMethod(Protocol.UPDATE_LOG_TIME)
    public void updateLogTime(int time) {
        UserData userData = data();
        U_data u_data = userData.u_data.get();
        u_data.versionUpdateTime = time;
        u_data.update();
    }
}
