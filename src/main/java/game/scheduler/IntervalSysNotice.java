/*
 * Stores repeating announcements in the sys-notice table and sends each one once its next send
 * time has arrived, checked by a single shared timer that fires every second. Adding a notice
 * stores it with its next send time set to now, then sends due notices at once. After each send
 * the count rises, and the row is either deleted when its limit is reached or rescheduled, then
 * saved.
 */
package game.scheduler;

import game.application.Chat;
import game.data.GlobalData;
import game.data.bean.T_sys_notice;
import game.utils.TimeUtils;

import ge.log.Log;
import ge.pthread.Tick;

import java.util.Iterator;

/**
 * GM定时滚动公告 (GlobalData.t_sys_notice, 存库)
 * intervalTime 单位秒; maxSum <= 0 表示不限次数(直到删除). 所有实例共用一个每秒检查的定时器.
 */
public class IntervalSysNotice {

	private static Tick timer;

	public IntervalSysNotice() {
		startTimer();
	}

	/** 启动共用定时器(只启动一次) */
	static synchronized void startTimer() {
		// Guarded by the class lock, so only one timer is created however many instances are
		// built.
		if (timer == null) {
			timer = new Tick() {
				@Override
				public void run() {
					sendDue();
				}
			};
			timer.start(1000, 0);
		}
	}

	/** 添加公告, 立即发送第一次 */
	public void addNotice(String msg, int intervalTime, int sendSum) {
		new T_sys_notice(GlobalData.data.t_sys_notice, 0, TimeUtils.getCurTimestamp(), sendSum, 0, intervalTime, msg).save();
		sendDue();
	}

	/** 删除公告 */
	public void delNotice(int id) {
		T_sys_notice notice = GlobalData.data.t_sys_notice.get(id);
		if (notice != null) {
			notice.del();
			notice.save();
		}
	}

	private static void sendDue() {
		GlobalData data = GlobalData.data;
		// Returns quietly while global data is not yet loaded, for example on timer ticks during
		// startup.
		if (data == null) {
			return;
		}
		int now = TimeUtils.getCurTimestamp();
		for (Iterator<T_sys_notice> it = data.t_sys_notice.it(); it.hasNext();) {
			T_sys_notice notice = it.next();
			if (notice.nextSendTime > now) {
				continue;
			}
			try {
				Chat.sendBackAnnouncement(notice.msg);
				notice.curSum++;
				// With maxSum 3, the row is deleted right after its third send; with maxSum 0 it
				// is never deleted here.
				if (notice.maxSum > 0 && notice.curSum >= notice.maxSum) {
					notice.del();
				} else {
					// The interval is floored at 1 second. A notice with intervalTime 30 sent at
					// 1000 is next due at 1030, and one with 0 becomes due again at 1001.
					notice.nextSendTime = now + Math.max(1, notice.intervalTime);
					notice.update();
				}
				notice.save();
			} catch (Exception e) {
				Log.Error("IntervalSysNotice " + notice.id + ": " + e);
			}
		}
	}
}
