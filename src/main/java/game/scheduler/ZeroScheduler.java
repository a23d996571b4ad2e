/*
 * Runs the daily midnight reset on a timer that re-arms itself every time it fires. zeroDay holds
 * the date of the last reset, so a fire that lands on the same date does nothing. run reschedules
 * first, then runs a fixed sequence of reset jobs through daily. daily logs and swallows each
 * job's exception, so a failing job does not stop the ones after it. The robbery-rank reward must
 * run before yesterday's convoy rank rows are deleted.
 */
package game.scheduler;

import game.application.Activity2;
import game.application.Arena;
import game.application.KingWar;
import game.data.GlobalData;
import game.data.UserData;
import game.data.bean.U_rank_convoy;
import game.utils.TimeUtils;

import ge.log.Log;
import ge.net.Client;
import ge.pthread.Tick;

import java.util.Calendar;
import java.util.Iterator;

/**
 * 零点任务: 每天 00:00 执行日/周重置
 */
public class ZeroScheduler extends Tick {

	/** 上次执行的日期(当天0点时间戳) */
	private int zeroDay;

	public ZeroScheduler() {
		// Seeding with today's date means the first reset happens at the next date change, not at
		// server start.
		zeroDay = TimeUtils.getCurDateTimestamp();
		zeroArm();
		// 定时滚动公告随服务器启动(已保存的公告继续发送)
		IntervalSysNotice.startTimer();
	}

	/** 计划到下一个0点(多等半秒, 保证日期已变) */
	private void zeroArm() {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Delay to the next midnight plus half a second; at 23:59:59.000 this gives 1000 + 500 =
		// 1500 ms.
		start((int) (c.getTimeInMillis() - now) + 500, 1);
	}

	@Override
	public void run() {
		// Re-armed before anything else, so the early-return path and a throwing job still leave
		// the next midnight scheduled.
		zeroArm();
		int today = TimeUtils.getCurDateTimestamp();
		if (today == zeroDay) {
			return;
		}
		zeroDay = today;
		Log.System("ZeroScheduler: daily reset");

		// 抢劫排行奖励(开服活动11), 须在清空昨天的排行之前
		daily("activity11_robRank", Activity2::activity11_robRank);
		// 清除昨天的抢劫排行
		daily("u_rank_convoy", () -> {
			int curTime = TimeUtils.getCurTimestamp();
			for (Iterator<U_rank_convoy> it = GlobalData.u_rank_convoy.it(); it.hasNext();) {
				U_rank_convoy rank = it.next();
				// Only rows whose time falls on a date other than today are removed.
				if (!TimeUtils.isSameDate(curTime, rank.time)) {
					rank.del();
				}
			}
			GlobalData.u_rank_convoy.save();
		});
		// 竞技场日/周奖励排名
		daily("Arena.dayReward", Arena::dayReward);
		daily("Arena.weekReward", Arena::weekReward);
		// 王者争霸赛程
		daily("KingWar.refresh", KingWar::refresh);
		// 周活动(在线玩家)
		daily("initWeekActivity", Activity2::initWeekActivity);
		// 在线玩家的开服活动标识(离线玩家在登录时处理)
		for (Iterator<Client> it = Client.clients.values().iterator(); it.hasNext();) {
			UserData userData = (UserData) it.next().data();
			if (userData == null || userData.isEmpty()) {
				continue;
			}
			// Each online user gets a separately named job, so one user's failure is logged with
			// their id and the loop continues.
			daily("initActivity2 " + userData.UserID, () -> Activity2.initActivity2(userData));
		}
	}

	/** 执行一项零点任务, 出错只记日志 */
	private static void daily(String name, Runnable job) {
		try {
			job.run();
		} catch (Exception e) {
			Log.Error("ZeroScheduler " + name + ": " + e);
		}
	}
}
