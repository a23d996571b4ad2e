package game.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.GameTest;
import game.application.Rank;
import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_activity;
import game.data.bean.T_dice_user;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_rank_convoy;
import game.utils.Define;
import game.utils.TimeUtils;

import ge.net.Buffer;
import ge.pthread.SwapThread;
import ge.pthread.Tick;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/** The server's own timed jobs, each brought on by running its Tick on the logic thread now. */
class SchedulerTest extends GameTest {

	/** runs on the logic thread, as a due Tick does, and waits for it; rethrows what it threw */
	static void onLogic(Runnable job) throws Exception {
		// This is an array so the job can hand back what it threw.
		Throwable[] thrown = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		SwapThread.IT.push(() -> {
			try {
				job.run();
			} catch (Throwable e) {
				thrown[0] = e;
			}
			// The latch is counted down after the catch, so a throwing job still releases the
			// wait.
			done.countDown();
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));
		if (thrown[0] != null) {
			// The cause is kept, so the failure shows where the job threw.
			throw new AssertionError(thrown[0]);
		}
	}

	/** the next system notice (chat 25, sub 5) with this id, positioned after its argument count */
	static Buffer notice(Role r, int id) throws Exception {
		for (Buffer b; (b = r.c.next(25, 5000)) != null;) {
			// With &&, a message whose first byte is not 5 is dropped without its id being read.
			if (b.getByte() == 5 && b.getByte() == id) {
				b.getShort();
				return b;
			}
		}
		// A missing notice fails here rather than returning null.
		throw new AssertionError("no notice " + id);
	}

	static void await(BooleanSupplier done, long ms) throws Exception {
		// This polls every 100 ms and fails once ms have passed.
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); Thread.sleep(100)) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
		}
	}

	@Test
	void midnightResetsAndRewards() throws Exception {
		Role r = role(1);
		UserData d = r.data();
		int today = TimeUtils.getCurDateTimestamp();
		// This is the Monday of the week before this one.
		int lastMonday = TimeUtils.getMondayTimestamp(today) - 7 * 86400;
		onLogic(() -> {
			U_attribute ua = d.u_attribute.get();
			ua.arenaLv = 1;
			ua.curWeekPaySum = 300;
			// A week start in last week makes the weekly reset clear the pay total of 300.
			ua.curWeekTime = lastMonday;
			ua.update();
			U_data ud = d.u_data.get();
			ud.arenaDayRewardIsGet = 1;
			ud.arenaWeekRewardIsGet = 1;
			ud.update();
			// yesterday's and last week's rewards were given; a rob of yesterday is in the convoy ranking
			GlobalData.u_global.get(2).value = today - 86400;
			GlobalData.u_global.get(2).update();
			GlobalData.u_global.get(3).value = lastMonday;
			GlobalData.u_global.get(3).update();
			// today - 60 falls on yesterday, so the convoy entry belongs to yesterday.
			new U_rank_convoy(GlobalData.u_rank_convoy, r.userId, r.nickname, 100, (byte) 0, today - 60);
		});
		assertEquals(0, r.reply(128).getByte()); // the role takes an arena rank

		ZeroScheduler zero = new ZeroScheduler();
		Field zeroDay = ZeroScheduler.class.getDeclaredField("zeroDay");
		zeroDay.setAccessible(true);
		zeroDay.setInt(zero, today - 86400); // the server has run since yesterday
		try {
			onLogic(zero::run);
		} finally {
			// The scheduler is cancelled so it does not fire again on its own.
			zero.cancel();
		}

		U_attribute ua = d.u_attribute.get();
		U_data ud = d.u_data.get();
		assertEquals(ua.arenaRank, ud.arenaRank);
		assertEquals(1, ud.arenaLv);
		assertEquals(0, ua.curWeekPaySum);
		assertNull(GlobalData.u_rank_convoy.get(r.userId));
		int gold = ua.gold;
		assertEquals(0, r.reply(134).getByte()); // today's arena reward
		assertEquals(0, r.reply(136).getByte()); // this week's
		assertTrue(d.u_attribute.get().gold > gold);
		onLogic(zero::run); // a second fire the same day hands out nothing again
		zero.cancel();
		// The arena reward of the day was already taken, so 134 gives 2.
		assertEquals(2, r.reply(134).getByte());
	}

	@Test
	void activityNoticeAndHelpGodReward() throws Exception {
		Role r = role(1);
		UserData d = r.data();
		if (Calendar.getInstance().get(Calendar.SECOND) > 56) {
			Thread.sleep(4000); // keep the run in the minute the rows are set for
		}
		Calendar now = Calendar.getInstance();
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int begin = minute - Define.HELP_GOD_TIME; // help-god running for one reward period
		S_activity sa = SystemData.data.s_activity.get(5);
		int start = sa.startTime, notice1 = sa.sendNoticeTime1;
		int exp = d.u_attribute.get().exp;
		int boxes = d.u_helpgod_reward.size();

		ActivityNotice notices = new ActivityNotice();
		try {
			onLogic(() -> {
				sa.sendNoticeTime1 = minute; // first notice now
				sa.startTime = begin;
				notices.run();
			});
		} finally {
			// The cancel and the restore run even if the job fails, so later tests see row 5 as it
			// was.
			notices.cancel();
			onLogic(() -> {
				sa.startTime = start;
				sa.sendNoticeTime1 = notice1;
			});
		}

		Buffer soon = notice(r, ActivityNotice.NOTICE_SOON);
		assertEquals(sa.name, soon.getUTF());
		// The start time is written as hh:mm of begin.
		assertEquals(String.format("%02d:%02d", begin / 60, begin % 60), soon.getUTF());
		assertEquals(sa.name, notice(r, 21).getUTF());
		// The reward period adds HELP_GOD_BOX_SUM boxes and some exp.
		assertEquals(boxes + Define.HELP_GOD_BOX_SUM, d.u_helpgod_reward.size());
		assertTrue(d.u_attribute.get().exp > exp);
	}

	@Test
	void diceRoundDrawsTheBets() throws Exception {
		Role r = role(2);
		UserData d = r.data();
		onLogic(() -> {
			U_attribute ua = d.u_attribute.get();
			ua.totalPaySum = 50000; // VIP 5
			ua.update();
		});
		assertEquals(0, r.reply(199).getByte());
		// the real rounds: wait for a betting time with a few seconds left
		await(() -> DiceScheduler.getCurStateIndex() == DiceScheduler.STATE_BET
				&& GlobalData.t_dice_data.get(1).endTime - TimeUtils.getCurTimestamp() > 3, 90000);
		int rmb = d.u_attribute.get().rmb;
		assertEquals(0, r.reply(202, new Integer[] { 1 }, new Integer[] { 1 }, new Integer[] { 10 }).getByte());

		await(() -> DiceScheduler.getCurStateIndex() == DiceScheduler.STATE_LOTTERY, 65000);
		onLogic(() -> {
		}); // the round's lottery has run
		assertEquals(0, d.u_dice.size());
		T_dice_user bet = d.t_dice_user.get(true).get(0);
		assertEquals(10, bet.betRmb);
		// The bet of 10 is taken, and whatever returnRmb records is paid back.
		assertEquals(rmb - 10 + bet.returnRmb, d.u_attribute.get().rmb);
		assertEquals(1, db("select count(*) from H_dice where resultValue>0 and userId=" + r.userId));
		// The round has been drawn, so a new bet gives 11.
		assertEquals(11, r.reply(202, new Integer[] { 1 }, new Integer[] { 1 }, new Integer[] { 10 }).getByte());
	}

	@Test
	void hourlySaveVigourCountsAndOpeningRanks() throws Exception {
		Role r = role(3);
		UserData d = r.data();
		assertEquals(0, r.reply(142, (short) 1, (byte) 1).getByte()); // a shop sale to count
		// ifnull gives 0 when no row exists yet.
		long sold = db("select ifnull(sum(sum),0) from H_store_sell where storeId=1");
		int hour = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		int days = GlobalData.getOpenServiceDays();
		int[] ends = new int[3];
		onLogic(() -> {
			U_attribute ua = d.u_attribute.get();
			ua.vigour = 10;
			ua.update();
			U_data ud = d.u_data.get();
			// This is set an hour back so the hourly tick gives vigour.
			ud.vigourProvideTime = hour - 3600;
			ud.update();
			// the role leads the battle-value and level ranks; the opening-rank activities ended yesterday
			Rank.setRank(Rank.T.BATTLE_VALUE, r.userId, Integer.MAX_VALUE, 0);
			Rank.setRank(Rank.T.LV, r.userId, 999, 0);
			for (int i = 0; i < 3; i++) {
				ends[i] = SystemData.data.s_activity2.get(5 + i).endTime;
				// The opening-day count minus one means these activities ended yesterday.
				SystemData.data.s_activity2.get(5 + i).endTime = days - 1;
				// Deleting globals 4 to 6 marks their rewards as not yet given; the tick writes
				// them again when it rewards.
				GlobalData.u_global.del(4 + i);
			}
			GlobalData.u_global.save();
		});

		Tick hourly = null;
		try {
			// An inner class's constructor takes its enclosing GlobalData first, so it is built by
			// reflection with GlobalData.data.
			Constructor<?> k = Class.forName("game.data.GlobalData$LoadRankData").getDeclaredConstructor(GlobalData.class);
			k.setAccessible(true);
			Tick[] t = new Tick[1];
			onLogic(() -> {
				try {
					t[0] = (Tick) k.newInstance(GlobalData.data); // runs once at once, as at start
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			});
			hourly = t[0];
		} finally {
			if (hourly != null) {
				// The tick is cancelled so it does not keep running hourly after the test.
				hourly.cancel();
			}
			onLogic(() -> {
				for (int i = 0; i < 3; i++) {
					SystemData.data.s_activity2.get(5 + i).endTime = ends[i];
				}
			});
		}

		assertEquals(10, db("select vigour from U_attribute where userId=" + r.userId)); // saved, then given vigour
		assertEquals(10 + Define.VIGOUR_PROVIDE_SUM, d.u_attribute.get().vigour);
		assertEquals(sold + 1, db("select sum(sum) from H_store_sell where storeId=1"));
		for (int i = 0; i < 3; i++) {
			assertNotNull(GlobalData.u_global.get(4 + i));
			// The reward ids are 501, 601 and 701 for activity rows 5, 6 and 7.
			assertEquals(1, d.u_activity2_reward.get(true, "rewardId=" + (501 + 100 * i)).size());
		}
		assertEquals(r.nickname, notice(r, 14).getUTF());
	}
}
