/*
 * Counts, per map, how often the bound role died there; a map id with no U_map row is ignored.
 */
package game.application;

import game.data.UserData;
import game.data.bean.U_map;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.net.Application;

/**
 *  地图
 */
public class Map extends Application {

	@RemoteMethod(Protocol.MAP_DIE)
	public void die(short mapId) {
		UserData userData = data();
		U_map u_map = userData.u_map.get(mapId);
		if(u_map != null) {
			u_map.dieSum++;
			u_map.update();
		}
	}
}
