/*
 * Runs once a minute, aligned to the wall clock, and compares the current minute of the day with
 * each activity row to broadcast "starting soon" and "started" scrolling notices. For the help-god
 * activity it also resets the HelpGod counters at start and triggers reward payouts at fixed
 * intervals while the activity runs. Each run re-arms the timer before it does any work. An
 * exception in one activity's check is logged and does not stop the other activities.
 */
package game.scheduler;

import game.application.Chat;
import game.application.HelpGod;
import game.data.SystemData;
import game.data.bean.S_activity;
import game.utils.Define;

import ge.log.Log;
import ge.pthread.Tick;

import java.util.Calendar;

/**
 * 限时活动公告: 每分钟检查 S_activity (时间均为0点后的分钟数)
 * sendNoticeTime1/2 (0=不发) 时发"即将开始"公告, startTime 时发"已开始"公告;
 * 异界除魔(活动5) 开始时清计数, 活动中每 HELP_GOD_TIME 分钟发一次奖励 (HelpGod.sendReward)
 */
public class ActivityNotice extends Tick {

	/** 滚屏消息id: 活动即将开始 (参数: 活动名, 开始时间 hh:mm) */
	public static final byte NOTICE_SOON = 18;
	/** 滚屏消息id: 活动已开始 (参数: 活动名) */
	private static final byte NOTICE_START = 19;
	/** 异界除魔活动id */
	private static final int HELP_GOD_ACTIVITY = 5;

	public ActivityNotice() {
		noticeArm();
	}

	/** 计划到下一分钟开始(多等200毫秒) */
	private void noticeArm() {
		long now = System.currentTimeMillis();
		// Waits until the next whole minute plus 200 ms. For example, now%60000 = 59900 gives 100
		// + 200 = 300 ms, so run() lands just after the minute turns and reads the new minute.
		start((int) (60000 - now % 60000) + 200, 1);
	}

	@Override
	public void run() {
		// Re-arming first means the next minute is already scheduled even if the loop below
		// throws.
		noticeArm();
		Calendar c = Calendar.getInstance();
		// Minutes since midnight, the same unit as startTime and endTime; 19:30 gives 19*60+30 =
		// 1170.
		int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		for (S_activity sa : SystemData.data.s_activity.get(true)) {
			try {
				check(sa, minute);
			} catch (Exception e) {
				Log.Error("ActivityNotice " + sa.activityId + ": " + e);
			}
		}
	}

	private void check(S_activity sa, int minute) {
		if ((sa.sendNoticeTime1 > 0 && minute == sa.sendNoticeTime1) || (sa.sendNoticeTime2 > 0 && minute == sa.sendNoticeTime2)) {
			// A startTime of 1170 formats as "19:30", because 1170/60 = 19 and 1170%60 = 30.
			String time = String.format("%02d:%02d", sa.startTime / 60, sa.startTime % 60);
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, NOTICE_SOON, (short) 2, sa.name, time);
		}
		if (minute == sa.startTime) {
			Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, NOTICE_START, (short) 1, sa.name);
		}
		if (sa.activityId == HELP_GOD_ACTIVITY) {
			if (minute == sa.startTime) {
				// The counters are cleared only in the exact start minute, so the reward branch
				// below never runs in that same minute.
				HelpGod.exorcism = 0;
				HelpGod.medicine = 0;
				HelpGod.doctor = 0;
				HelpGod.index = 0;
			} else if (minute > sa.startTime && minute <= sa.endTime
					&& (minute - sa.startTime) % Define.HELP_GOD_TIME == 0) {
				// Rewards begin one interval after the start, not at the start itself, and
				// continue through endTime inclusive. With startTime 1170 and HELP_GOD_TIME 5 they
				// go out at 1175, 1180 and so on up to endTime.
				HelpGod.sendReward();
			}
		}
	}
}
