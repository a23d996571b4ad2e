package game.application;

import game.data.UserData;
import game.data.bean.U_data;

import ge.annotation.RemoteMethod;
import ge.net.Application;

public class UpdateLog extends Application {

    @RemoteMethod(180)
    public void updateLogTime(int time) {
        UserData userData = data();
        U_data u_data = userData.u_data.get();
        u_data.versionUpdateTime = time;
        u_data.update();
    }
}
