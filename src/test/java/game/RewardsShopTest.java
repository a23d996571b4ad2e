/*
 * Exercises roulette, treasure house, miracle draws, the shop, the wishing well, online rewards,
 * the vigour claim and settings through roles, checking result bytes and the rmb, gold and prop
 * totals that follow. Most tests first pay, or edit the role's data, to meet a condition. They
 * then compare the totals with values read just before the claim. atHour changes the JVM's default
 * time zone so the local hour reads a chosen value. vigourClaim restores the earlier zone in a
 * finally block so later tests see the usual clock.
 */
package game;

import static game.RewardsWelfareTest.props;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.data.GlobalData;
import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.TimeUtils;

import ge.net.Buffer;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** J32–J39: roulette, treasure house, miracle, shop, wish, online reward, stamina, settings */
class RewardsShopTest extends GameTest {

	@Test
	void vipRoulette() throws Exception {
		Role r = role(1);
		UserData d = r.data();
		// Before any payment, roulette open answers 1 and roulette spin answers 2.
		assertEquals(1, r.reply(76, (byte) 1).getByte());
		assertEquals(2, r.reply(77, (byte) 2).getByte());
		pay(r, 1000);
		U_attribute ua = d.u_attribute.get();
		// After paying 1000, a spin before the roulette is opened answers 3.
		assertEquals(3, r.reply(77, (byte) 2).getByte());
		assertEquals(0, r.reply(76, (byte) 1).getByte());
		// Opening fills eight roulette grids; opening again without spinning answers 2.
		assertEquals(8, d.u_roulette.size());
		assertEquals(2, r.reply(76, (byte) 1).getByte());
		int rmb = ua.rmb;
		// Opening with type 2 costs 10 rmb.
		assertEquals(0, r.reply(76, (byte) 2).getByte());
		assertEquals(rmb - 10, ua.rmb);
		assertEquals(4, r.reply(77, (byte) 1).getByte()); // no roulette token 1311
		assertEquals(6, r.reply(77, (byte) 3).getByte());
		// A spin of type 2 costs 10 rmb more, 20 since rmb was read, marks one grid as got and
		// counts one in rouletteSum.
		assertEquals(0, r.reply(77, (byte) 2).getByte());
		assertEquals(rmb - 20, ua.rmb);
		assertEquals(1, d.u_roulette.get(true, "isGet=1").size());
		assertEquals(1, d.u_data.get().rouletteSum);
		assertEquals(0, r.reply(189).getByte()); // grids 2..8: (20+..+80) x 0.9
		// 20+30+40+50+60+70+80 is 350, and 0.9 of it is the 315 taken on top of the 20 already
		// spent; afterwards rouletteSum and every got flag are back at zero.
		assertEquals(rmb - 20 - 315, ua.rmb);
		assertEquals(0, d.u_data.get().rouletteSum);
		assertEquals(0, d.u_roulette.get(true, "isGet=1").size());
	}

	@Test
	void treasureHouse() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		int stones = props(r, 1100);
		Buffer b = r.reply(94, (byte) 1);
		assertEquals(0, b.getByte());
		// Two grid ids follow the result byte as shorts, and each may be either of two ids, so the
		// test accepts both.
		int id1 = b.getShort(), id2 = b.getShort();
		assertTrue((id1 == 1 || id1 == 5) && (id2 == 2 || id2 == 6), id1 + " " + id2);
		// The reward is not fixed, so either more stones or gold above 50000 passes.
		assertTrue(props(r, 1100) > stones || ua.gold > 50000);
		assertEquals(0, r.reply(94, (byte) 1).getByte());
		assertEquals(0, r.reply(94, (byte) 1).getByte());
		// The first three opens succeed and the fourth answers 1.
		assertEquals(1, r.reply(94, (byte) 1).getByte());
		assertEquals(2, r.reply(94, (byte) 2).getByte()); // no key 1312
		assertEquals(3, r.reply(94, (byte) 3).getByte());
		int rmb = ua.rmb;
		assertEquals(0, r.reply(93).getByte());
		assertEquals(0, r.reply(93).getByte());
		// Two calls of request 93 cost 20 and then 50 rmb and leave treasureGrid at 4; a third
		// call answers 1.
		assertEquals(rmb - 20 - 50, ua.rmb);
		assertEquals(4, r.data().u_data.get().treasureGrid);
		assertEquals(1, r.reply(93).getByte());
	}

	@Test
	void miracleDiscovery() throws Exception {
		Role r = role(3);
		UserData d = r.data();
		U_attribute ua = d.u_attribute.get();
		int stones = props(r, 1100);
		// Request 146 takes the draw kind, then the number of draws.
		assertEquals(0, r.reply(146, (byte) 1, (byte) 1).getByte());
		assertEquals(stones + 10, props(r, 1100)); // fixed first draw S_miracle 43
		// One t_miracle row is kept for the single draw.
		assertEquals(1, d.t_miracle.size());
		assertEquals(1, r.reply(146, (byte) 1, (byte) 1).getByte()); // no token 1302
		// A ten-draw of kind 1 answers 3, a code different from the single draw's 1.
		assertEquals(3, r.reply(146, (byte) 1, (byte) 10).getByte());
		int rmb = ua.rmb;
		assertEquals(0, r.reply(146, (byte) 2, (byte) 1).getByte()); // free rmb draw
		assertEquals(rmb, ua.rmb);
		assertEquals(0, r.reply(146, (byte) 2, (byte) 10).getByte());
		assertEquals(rmb - 180, ua.rmb);
		// Ten rmb draws cost 180, and the table then holds 10 rows, not 1 + 1 + 10, so each draw
		// replaces the rows of the one before.
		assertEquals(10, d.t_miracle.size());
	}

	@Test
	void shopBuy() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold, stones = props(r, 1100);
		// Buying two of item 1 costs 200 gold, 100 each, and gives 2 stones.
		assertEquals(0, r.reply(142, (short) 1, (byte) 2).getByte());
		assertEquals(gold - 200, ua.gold);
		assertEquals(stones + 2, props(r, 1100));
		// Count 0 answers 1, unknown item 99 answers 2, and a count of 100 answers 3.
		assertEquals(1, r.reply(142, (short) 1, (byte) 0).getByte());
		assertEquals(2, r.reply(142, (short) 99, (byte) 1).getByte());
		assertEquals(3, r.reply(142, (short) 2, (byte) 100).getByte());
		// the VIP row (type 6) sells from VIP 1, for rmb
		assertEquals(8, r.reply(142, (short) 3, (byte) 1).getByte());
		pay(r, 1000);
		int rmb = ua.rmb, high = props(r, 1104);
		// After the payment reaches VIP 1, item 3 costs 20 rmb and gives one prop 1104.
		assertEquals(0, r.reply(142, (short) 3, (byte) 1).getByte());
		assertEquals(rmb - 20, ua.rmb);
		assertEquals(high + 1, props(r, 1104));
	}

	@Test
	void wishingWell() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		int rmb = ua.rmb;
		Buffer b = r.reply(175);
		assertEquals(0, b.getByte());
		// The wish costs 10 rmb, and the second byte picks the payout: 1 means 20 back, anything
		// else means 12, so rmb moves by +10 or +2.
		assertEquals(rmb - 10 + (b.getByte() == 1 ? 20 : 12), ua.rmb);
		assertEquals(0, r.reply(175).getByte());
		assertEquals(0, r.reply(175).getByte());
		// Three wishes succeed and the fourth answers 2.
		assertEquals(2, r.reply(175).getByte());
		Role poor = role(3);
		poor.data().u_attribute.get().rmb = 5;
		poor.data().u_attribute.get().update();
		// A role holding 5 rmb, below the 10 a wish costs, answers 3.
		assertEquals(3, poor.reply(175).getByte());
	}

	@Test
	void onlineReward() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		U_data ud = r.data().u_data.get();
		int gold = ua.gold, stones = props(r, 1100), tokens = props(r, 1301);
		// The first online reward is ready at once and gives 2 stones.
		assertEquals(0, r.reply(183).getByte());
		assertEquals(stones + 2, props(r, 1100));
		Buffer b = r.reply(183); // reward 2 after 300 s
		assertEquals(-1, b.getByte());
		// A reward that is not yet due answers -1, followed by an int that must be below the
		// stored onlineRewardEndTime.
		assertTrue(b.getInt() < ud.onlineRewardEndTime);
		ud.onlineRewardEndTime = TimeUtils.getCurTimestamp(); // the role has been online long enough
		ud.update();
		// With the end time moved to now, the second reward gives 500 gold.
		assertEquals(0, r.reply(183).getByte());
		assertEquals(gold + 500, ua.gold);
		ud.onlineRewardEndTime = TimeUtils.getCurTimestamp();
		ud.update();
		// The third reward, again after moving the end time to now, gives one prop 1301; a fourth
		// claim answers 2.
		assertEquals(0, r.reply(183).getByte());
		assertEquals(tokens + 1, props(r, 1301));
		assertEquals(2, r.reply(183).getByte());
	}

	/** the server's clock zone set so that the wall clock reads the given hour */
	private static void atHour(int hour) {
		// h is the current hour in UTC.
		int h = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Adding 36 keeps the left side positive, since hour - h is at least -23, and the result
		// lies in -12..11. For hour 15 at 20 UTC: (15 - 20 + 36) % 24 - 12 = 31 % 24 - 12 = -5,
		// and 20 - 5 = 15.
		int x = (hour - h + 36) % 24 - 12;
		// The offset in milliseconds becomes the default zone of the whole JVM, so local time read
		// through the default zone shows the wanted hour.
		TimeZone.setDefault(new SimpleTimeZone(x * 3600000, "GMT" + x));
	}

	@Test
	void vigourClaim() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		assertEquals(1, r.reply(141).getByte()); // full
		// Vigour is set to 40, below full, so a claim can add to it.
		ua.vigour = 40;
		ua.update();
		// The zone is saved first because atHour changes it for the whole JVM.
		TimeZone zone = TimeZone.getDefault();
		try {
			atHour(15);
			// At 15:00 the claim answers 4.
			assertEquals(4, r.reply(141).getByte());
			atHour(12);
			assertEquals(0, r.reply(141).getByte());
			// At 12:00 the claim adds 50, from 40 to 90, and a second claim answers 2.
			assertEquals(90, ua.vigour);
			assertEquals(2, r.reply(141).getByte());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void settingsBugReportAndUpdateLog() throws Exception {
		Role r = role(3);
		U_data ud = r.data().u_data.get();
		assertEquals(2, r.reply(123, 2).getByte());
		// Each request 123 with 2 answers 2 and flips setValue between 4 and 0.
		assertEquals(4, ud.setValue);
		assertEquals(2, r.reply(123, 2).getByte());
		assertEquals(0, ud.setValue);
		assertEquals(1, r.reply(123, 5).getByte());
		int bugs = GlobalData.data.u_bug.size();
		assertEquals(0, r.reply(124, (byte) 1, "卡在城外荒野", "12345", "13800138000").getByte());
		// A report with three non-empty strings adds one row to the global u_bug table.
		assertEquals(bugs + 1, GlobalData.data.u_bug.size());
		// A blank first string answers 2, "0123" as the second string answers 3, and an empty
		// second string with "123" as the third answers 4.
		assertEquals(2, r.reply(124, (byte) 1, " ", "", "").getByte());
		assertEquals(3, r.reply(124, (byte) 1, "bug", "0123", "").getByte());
		assertEquals(4, r.reply(124, (byte) 1, "bug", "", "123").getByte());
		// call sends request 180 without reading an answer.
		r.c.call(180, 1234567);
		assertEquals(1, r.reply(123, 5).getByte()); // 180 has no reply: wait on the next one
		assertEquals(1234567, ud.versionUpdateTime);
	}
}
