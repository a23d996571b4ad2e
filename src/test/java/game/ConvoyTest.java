/*
 * Drives the convoy feature through client requests. A victim starts a convoy and a robber robs it
 * by winning a battle in map 2002. The convoy's end is brought on by starting Convoy's private
 * static tick through reflection, and the robber then claims the rob rank prize. The victim's
 * U_convoy row is read by SQL as quality*100+isRob*10+robSum, so one number shows all three
 * columns. endConvoy and rob hold the same steps for the later tests. Shared state is changed
 * inside now, so it runs on the logic thread.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.Convoy;
import game.data.GlobalData;
import game.data.bean.U_attribute;
import game.data.SystemData;
import game.data.bean.S_convoy;
import game.data.bean.U_convoy;
import game.data.bean.U_data;
import game.data.bean.U_mail;
import game.data.bean.U_rank_convoy;
import game.utils.TimeUtils;

import ge.db.Table;
import ge.net.Buffer;
import ge.pthread.Tick;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class ConvoyTest extends EventTest {

	@Test
	void robbedConvoyEndsOnTimeAndTheRobberTakesTheRankPrize() throws Exception {
		// Runs on the logic thread, so clearing the shared rank does not race the server's own
		// updates to it.
		now(() -> GlobalData.u_rank_convoy.del()); // today's rob rank starts empty
		Role victim = role(1);
		Role robber = role(2);
		assertEquals(0, victim.reply(106).getByte());
		assertEquals(2, victim.reply(102).getByte()); // no convoy refreshed yet
		Buffer b = victim.reply(91);
		assertEquals(0, b.getByte());
		// Request 91 returns the quality less one: a returned 1 means quality 2, which is also the
		// convoyId stored in u_data.
		int quality = b.getInt() + 1;
		assertEquals(quality, victim.data().u_data.get().convoyId);
		assertEquals(0, victim.reply(102).getByte());
		assertEquals(2, victim.reply(102).getByte()); // the convoy runs
		assertEquals(0, victim.reply(91).getByte());
		assertEquals(2, victim.reply(102).getByte());

		// Reads a private static field, so get takes null in place of an instance.
		Field f = Convoy.class.getDeclaredField("u_convoy");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		Table<U_convoy> convoys = (Table<U_convoy>) f.get(null);
		assertEquals(quality, convoys.get(victim.userId).quality);
		// Example: quality 3, robbed once by a robber still in the battle, reads 311. db gives -1
		// once the row is gone.
		String row = "select quality*100+isRob*10+robSum from U_convoy where userId=" + victim.userId;
		assertEquals(quality * 100, db(row));

		// Request 129 on the robber's own id answers 1. Request 121 costs 10 rmb, after which 129
		// on the victim answers 0 and sets isRob and robSum to 1, shown as +11.
		assertEquals(1, robber.reply(129, robber.userId).getByte());
		int rmb = robber.data().u_attribute.get().rmb;
		assertEquals(0, robber.reply(121).getByte());
		assertEquals(rmb - 10, robber.data().u_attribute.get().rmb);
		assertEquals(0, robber.reply(129, victim.userId).getByte());
		assertEquals(quality * 100 + 11, db(row));
		assertEquals(2002, robber.reply(27, (short) 2002, victim.userId).getShort());
		assertEquals(0, robber.reply(28, (short) 2002, (short) 100, (short) 100).getByte());
		// The robber waits for message 120 in map 2002 before reporting the battle result with
		// request 68.
		b = robber.c.next(120, 5000);
		assertNotNull(b);
		// ua is the server's live object, so its gold field already shows the gold added by
		// request 68.
		U_attribute ua = robber.data().u_attribute.get();
		int gold = ua.gold;
		b = robber.reply(68, (byte) 1);
		assertEquals(2002, b.getShort());
		assertEquals(victim.userId, b.getInt());
		int robbed = b.getInt();
		assertEquals(true, b.getBoolean());
		assertEquals(gold + robbed, ua.gold);
		assertEquals(robbed, GlobalData.u_rank_convoy.get(robber.userId).gold);
		// Going back to map 1 clears isRob, while robSum stays at 1.
		assertEquals(1, robber.reply(27, (short) 1, 0).getShort());
		assertEquals(0, robber.reply(28, (short) 1, (short) 100, (short) 100).getByte());
		assertEquals(quality * 100 + 1, db(row)); // the robber left: isRob 0

		// the convoy ends: its ConvoyTick brought on
		Field t = Convoy.class.getDeclaredField("tick");
		t.setAccessible(true);
		Tick tick = (Tick) t.get(null);
		// The tick is started on the logic thread with no delay. The 500 ms sleep is a fixed wait
		// for the convoy end to run.
		now(() -> tick.start(0, 1));
		Thread.sleep(500);
		assertNull(convoys.get(victim.userId));
		assertEquals(-1, db(row));
		S_convoy sc = SystemData.data.s_convoy.get(quality);
		// Example: lv 1, quality 2, rewardGold 50 gives 2 + 200 = 202. The robbed amount is 202 /
		// 10 = 20 (integer division), and the victim's mail attachment of prop 10000 holds 182.
		int reward = victim.data().u_attribute.get().lv * quality + quality * quality * sc.rewardGold;
		assertEquals(reward / 10, robbed);
		U_mail mail = victim.data().u_mail.get(true, "mailId=" + sc.mailId).get(0);
		assertEquals(reward - robbed, victim.data().u_mail_attachment.get(true, "u_mail_id=" + mail.id, "propId=10000").get(0).sum);

		assertEquals(0, robber.reply(130).getByte());
		assertEquals(3, robber.reply(125).getByte());
		try {
			// The window of activity 2 is made to end one minute before now. Request 125 then
			// answers 0 and pays s_convoy_rank 1's rewardGold, and a second claim answers 1.
			activity(robber, 2, 0, minuteNow() - 1);
			gold = ua.gold;
			assertEquals(0, robber.reply(125).getByte());
			assertEquals(gold + SystemData.data.s_convoy_rank.get(1).rewardGold, ua.gold); // first today
			assertEquals(1, robber.reply(125).getByte());
		} finally {
			// Restores the whole-day window (minutes 0 to 1440) even when an assertion fails, so
			// later tests see the table unchanged.
			activity(robber, 2, 0, 1440);
		}
	}

	@Test
	void vipBuysTheBestConvoy() throws Exception {
		Role r = role(3);
		// Request 92 with 0 answers 1 while the role has no VIP level.
		assertEquals(1, r.reply(92, 0).getByte()); // no VIP: S_vip 0 has no convoy
		pay(r, 1000); // VIP 1
		U_attribute ua = r.data().u_attribute.get();
		int rmb = ua.rmb;
		assertEquals(0, r.reply(92, 0).getByte());
		assertEquals(SystemData.data.s_vip.get(1).convoyId, r.data().u_data.get().convoyId);
		// The purchase charges s_convoy 2's useRmb and sets convoyId to the one s_vip 1 names.
		assertEquals(rmb - SystemData.data.s_convoy.get(2).useRmb, ua.rmb);
		// Three convoys stamped with today's time make request 102 answer 1.
		now(() -> {
			r.data().u_data.get().convoySum = 3;
			r.data().u_data.get().convoyTime = TimeUtils.getCurTimestamp();
		});
		assertEquals(1, r.reply(102).getByte()); // three a day
	}

	/** the first convoy to end ends now: its ConvoyTick brought on */
	static void endConvoy() throws Exception {
		// Ends whichever convoy is due first. A test that leaves two convoys running has to call
		// this twice.
		Field t = Convoy.class.getDeclaredField("tick");
		t.setAccessible(true);
		Tick tick = (Tick) t.get(null);
		now(() -> tick.start(0, 1));
		Thread.sleep(500);
	}

	/** the robber wins the rob battle: 129, into 2002, 68 with grade 1; the gold robbed */
	static int rob(Role robber, Role victim) throws Exception {
		// Expects the victim to have a running convoy and the robber to be outside any rob.
		// Returns the third field of the request 68 reply.
		assertEquals(0, robber.reply(129, victim.userId).getByte());
		assertEquals(2002, robber.reply(27, (short) 2002, victim.userId).getShort());
		assertEquals(0, robber.reply(28, (short) 2002, (short) 100, (short) 100).getByte());
		assertNotNull(robber.c.next(120, 5000));
		Buffer b = robber.reply(68, (byte) 1);
		assertEquals(2002, b.getShort());
		assertEquals(victim.userId, b.getInt());
		return b.getInt();
	}

	@Test
	void robRankRecordsAreTodays() throws Exception {
		Role victim = role(1), first = role(2), second = role(3);
		// Exactly one day earlier, in seconds.
		int yesterday = TimeUtils.getCurTimestamp() - 86400;
		now(() -> {
			GlobalData.u_rank_convoy.del();
			// first: on the rank since yesterday, its prize taken; a full rank of today, prizes taken
			new U_rank_convoy(GlobalData.u_rank_convoy, first.userId, first.nickname, 900, (byte) 1, yesterday);
			for (int i = 1; i < 10; i++) {
				new U_rank_convoy(GlobalData.u_rank_convoy, -i, "x" + i, 0, (byte) 1, TimeUtils.getCurTimestamp());
			}
			// update() stores yesterday's rob state on the row, so the server sees it as stale
			// data.
			U_data d = first.data().u_data.get();
			d.robGold = 900;
			d.robTime = yesterday;
			d.update();
		});
		assertEquals(0, victim.reply(91).getByte());
		assertEquals(0, victim.reply(102).getByte());
		int robbed = rob(first, victim);
		U_rank_convoy r = GlobalData.u_rank_convoy.get(first.userId);
		// The stale record is replaced rather than added to: the gold is the robbed amount with no
		// 900 added, the prize flag is reset to 0, and the time is today.
		assertEquals(robbed, r.gold);
		assertEquals(0, r.isGetReward);
		assertTrue(TimeUtils.isSameDate(r.time, TimeUtils.getCurTimestamp()));
		assertEquals(robbed, rob(second, victim));
		// The second robber takes over a full rank's lowest record with a fresh prize flag, so the
		// size stays at 10.
		assertEquals(0, GlobalData.u_rank_convoy.get(second.userId).isGetReward); // took the lowest record
		assertEquals(10, GlobalData.u_rank_convoy.size());

		// first's first convoy today keeps today's rob count and gold
		assertEquals(0, first.reply(91).getByte());
		assertEquals(0, first.reply(102).getByte());
		// The rob count and gold from yesterday do not carry into today.
		assertEquals(1, first.data().u_data.get().robSum);
		assertEquals(robbed, first.data().u_data.get().robGold);
		// Ends both convoys so that none is left running for other tests.
		endConvoy(); // the victim's
		endConvoy(); // first's
	}

	@Test
	void robberWinsAfterTheConvoyEnded() throws Exception {
		Role victim = role(1), robber = role(2);
		assertEquals(0, victim.reply(91).getByte());
		assertEquals(0, victim.reply(102).getByte());
		assertEquals(0, robber.reply(129, victim.userId).getByte());
		assertEquals(2002, robber.reply(27, (short) 2002, victim.userId).getShort());
		assertEquals(0, robber.reply(28, (short) 2002, (short) 100, (short) 100).getByte());
		assertNotNull(robber.c.next(120, 5000));
		// The convoy ends while the robber is still in the battle, and its U_convoy row is gone.
		endConvoy();
		assertEquals(-1, db("select userId from U_convoy where userId=" + victim.userId));
		int gold = robber.data().u_attribute.get().gold;
		Buffer b = robber.reply(68, (byte) 1);
		assertEquals(2002, b.getShort());
		assertEquals(victim.userId, b.getInt());
		// The battle still resolves with request 68, but the robbed field is 0 and the robber's
		// gold does not change.
		assertEquals(0, b.getInt()); // nothing left to rob
		assertEquals(gold, robber.data().u_attribute.get().gold);
		assertEquals(1, robber.reply(27, (short) 1, 0).getShort());
		assertEquals(0, robber.reply(28, (short) 1, (short) 100, (short) 100).getByte());
	}
}
