/*
 * Tests the HelpGod event by driving a role through the map requests 27 and 28 and the pass
 * request 68. It reads the server-wide pass counter with 185, opens reward boxes with 186 and
 * clears them with 188. The static fields of HelpGod are set inside now(...) so that the third
 * map's pass triggers the server box. The box pool is reloaded through GM sub-code 17 before it is
 * rolled.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.HelpGod;
import game.data.bean.U_attribute;
import game.data.bean.U_helpgod_reward;
import game.utils.Define;
import game.utils.TimeUtils;

import ge.db.Array;
import ge.net.Buffer;

import org.junit.jupiter.api.Test;

class HelpGodTest extends EventTest {

	/**
	 * Request 27 echoes the map id (650) and request 28 to position 100,100 returns 0; the other
	 * tests enter maps 660 and 670 the same way.
	 */
	static void enter(Role r) throws Exception {
		assertEquals(650, r.reply(27, (short) 650, 0).getShort());
		assertEquals(0, r.reply(28, (short) 650, (short) 100, (short) 100).getByte());
	}

	@Test
	void passCountsForTheServerAndPaysExpAndHonour() throws Exception {
		Role r = role(1);
		Buffer b = r.reply(185);
		assertEquals(0, b.getByte());
		int exorcism = b.getInt();
		enter(r);
		U_attribute ua = r.data().u_attribute.get();
		int honour = ua.areanHonor;
		int exp = ua.exp;
		// A pass answers -2, adds 5 honour and raises exp; a level-up may move exp back, hence the
		// check on lv.
		assertEquals(-2, r.reply(68, (byte) 1).getInt());
		assertEquals(honour + 5, ua.areanHonor);
		assertTrue(ua.exp > exp || ua.lv > 1);
		b = r.reply(185);
		assertEquals(0, b.getByte());
		assertEquals(exorcism + 1, b.getInt());
	}

	@Test
	void theServerBoxesWhenAllThreeMapsReachTheSum() throws Exception {
		Role r = role(1);
		now(() -> {
			// Index 0 and every counter one short of HELP_GOD_SUM let each map's single pass reach
			// the sum. Only the third map (670) completes the set, adding HELP_GOD_BOX_SUM boxes
			// and moving index to 1.
			HelpGod.index = 0;
			HelpGod.exorcism = HelpGod.medicine = HelpGod.doctor = Define.HELP_GOD_SUM - 1;
		});
		int boxes = r.data().u_helpgod_reward.size();
		for (short map : new short[] { 650, 660, 670 }) {
			assertEquals(map, r.reply(27, map, 0).getShort());
			assertEquals(0, r.reply(28, map, (short) 100, (short) 100).getByte());
			assertEquals(-2, r.reply(68, (byte) 1).getInt());
			assertEquals(map == 670 ? boxes + Define.HELP_GOD_BOX_SUM : boxes, r.data().u_helpgod_reward.size());
		}
		assertEquals(1, HelpGod.index);
	}

	@Test
	void boxesOfTheFiveMinuteReward() throws Exception {
		Role r = role(2);
		now(HelpGod::sendReward); // ActivityNotice's job every Define.HELP_GOD_TIME minutes of the activity
		Array<U_helpgod_reward> boxes = r.data().u_helpgod_reward.get(true);
		assertEquals(5, boxes.size());
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold;
		int stones = stones(r);
		assertEquals(0, r.reply(186, boxes.get(0).id).getInt());
		assertTrue(ua.gold == gold + 100 || stones(r) == stones + 1); // S_box_pool 49: gold 100 or one 1100
		// Opening the same box again gives -3, id 0 gives -1 and an id with no box gives -2.
		assertEquals(-3, r.reply(186, boxes.get(0).id).getInt());
		assertEquals(-1, r.reply(186, 0).getInt());
		assertEquals(-2, r.reply(186, Integer.MAX_VALUE).getInt());
		U_helpgod_reward old = boxes.get(1);
		U_helpgod_reward older = boxes.get(2);
		now(() -> {
			// Boxes aged 300 s and 600 s: the first can no longer be opened (-4), and request 188
			// removes the second. Five boxes then become four.
			old.time = TimeUtils.getCurTimestamp() - 300;
			older.time = TimeUtils.getCurTimestamp() - 600;
		});
		assertEquals(-4, r.reply(186, old.id).getInt());
		assertEquals(0, r.reply(188).getInt());
		assertNull(r.data().u_helpgod_reward.get(older.id));
		assertEquals(4, r.data().u_helpgod_reward.size());
	}

	@Test
	void aBoxDropsByTheWeightsOfItsPool() throws Exception {
		Role r = role(1);
		// pool 48: five value props at cumulative weights 10..50, a stone at 100: one roll gives a stone half the time
		sql("REPLACE INTO S_box_pool (poolId,propId,sum,randomValue) VALUES (48,10000,1,10),(48,10002,1,20),(48,10004,1,30),"
				+ "(48,10005,1,40),(48,10007,1,50),(48,1100,1,100)");
		gmSend(r.c, 17, "S_box_pool");
		handled(r);
		now(() -> {
			// One hundred boxes of reward 48 give the weighted roll a large enough sample.
			for (int i = 0; i < 100; i++) {
				new U_helpgod_reward(r.data().u_helpgod_reward, 0, r.userId, (byte) 48, (short) 0, (short) 0, (byte) 0, TimeUtils.getCurTimestamp());
			}
		});
		int stones = stones(r);
		for (U_helpgod_reward box : r.data().u_helpgod_reward.get(true, "rewardId=48")) {
			assertEquals(0, r.reply(186, box.id).getInt());
		}
		int got = stones(r) - stones;
		// With a stone at half the total weight, 100 rolls should give about 50; the 30 to 70
		// bound leaves room for chance.
		assertTrue(got > 30 && got < 70, got + " stones of 100 boxes"); // a roll for each entry gave about 15
	}

	@Test
	void theEndOfTheActivityComesAtItsMinute() throws Exception {
		Role r = role(3);
		try {
			// The activity is set to end two minutes from now and is restored to 1440 in finally,
			// so other tests find it open.
			activity(r, 5, 0, minuteNow() + 2);
			enter(r);
			assertNull(r.c.next(184, 1500)); // still one minute or more to go
		} finally {
			activity(r, 5, 0, 1440);
		}
	}
}
