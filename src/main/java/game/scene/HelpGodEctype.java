/*
 * Runs a timed single-player instance: entering starts a timer that sends a scene jump when
 * today's activity end time arrives, leaving cancels it, and passing grants HelpGod rewards.
 */
package game.scene;

import game.application.HelpGod;
import game.application.Scene;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity;
import game.data.bean.S_map_info;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.pthread.Tick;

public class HelpGodEctype extends PVEEctype {

	private Tick it;

	S_activity s_activity;

	public HelpGodEctype(short mapId) {
		super(mapId);
	}

	@Override
	public void into(Scene scene) {
		super.into(scene);
		// Integer division drops the last digit, so map 1023 reads its info from row 1020.
		S_map_info s_map_info = SystemData.data.s_map_info.get(mapId / 10 * 10);
		s_activity = SystemData.data.s_activity.get(true, "mapType=" + s_map_info.mapType).get(0);
		int currTime = TimeUtils.getCurTimestamp();
		// The activity's end minute of the day is turned into seconds, e.g. 1200 minutes gives the
		// day's start plus 72000.
		int endTime = TimeUtils.getCurDateTimestamp() + s_activity.endTime * 60;
		int time = endTime - currTime;
		it = new Tick(time * 1000, 1) {

			@Override
			public void run() {
				call(Protocol.JUMP_SCENE);
			}
		};
	}

	@Override
	public void remove(Scene scene) {
		super.remove(scene);
		it.cancel();
	}
	
	@Override
	public Object[] pass(S_map_info s_map_info, byte grade) {
		UserData data = scene.data();
		HelpGod.passReward(data, s_map_info);
		return Result(-2);
	}
}
