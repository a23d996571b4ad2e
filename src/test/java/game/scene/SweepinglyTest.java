/*
 * Runs the in-dungeon services and sweeps of dungeons 1001 and 1101, checking each request's
 * result and the exact gold, rmb, props, vigour and counters it changes. rmb and gold are kept as
 * running expectations, so each step asserts only its own cost.
 */
package game.scene;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.GameTest;
import game.application.Bag;
import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_map;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

/** J7 sweep, J8 in-battle services */
class SweepinglyTest extends GameTest {

	/** a role inside dungeon 1001 */
	static Role inDungeon() throws Exception {
		Role r = role(1);
		assertEquals(1001, r.reply(27, (short) 1001, 0).getShort());
		assertEquals(0, r.reply(28, (short) 1001, (short) 0, (short) 0).getByte());
		return r;
	}

	@Test
	void battleServicesSpendWhatTheyCost() throws Exception {
		Role r = inDungeon();
		UserData d = r.data();
		U_attribute ua = d.u_attribute.get();
		U_data ud = d.u_data.get();
		// Writing rmb -= cost inside the assertion both updates the expected balance and checks
		// it. Each later check therefore starts from the balance left by the previous services.
		int rmb = ua.rmb, p1100 = Bag.getPropSum(d, (short) 1100);

		// 74 returns the count asked for, 1 and then 3, and both reach the bag as prop 1100, for
		// 10 rmb in all. 81 with 1 and 2 costs 10 each, and 3 gets -1.
		assertEquals(1, r.reply(74, 1, (byte) 1).getInt());
		assertEquals(3, r.reply(74, 3, (byte) 2).getInt());
		assertEquals(p1100 + 1 + 3, Bag.getPropSum(d, (short) 1100));
		assertEquals(rmb -= 10, ua.rmb);

		assertEquals(0, r.reply(81, (byte) 1).getByte());
		assertEquals(0, r.reply(81, (byte) 2).getByte());
		assertEquals(rmb -= 10 + 10, ua.rmb);
		assertEquals(-1, r.reply(81, (byte) 3).getByte());

		int gold = ua.gold;
		// 96 type 1 gives 50 gold. Type 2 with 4001 gives 10 per level plus 500, e.g. 700 at level
		// 20. Type 4 gets -1.
		Buffer b = r.reply(96, (byte) 1, 1);
		assertEquals(0, b.getByte());
		assertEquals(50, b.getInt());
		b = r.reply(96, (byte) 2, 4001);
		b.getByte();
		assertEquals(10 * ua.lv + 500, b.getInt());
		assertEquals(gold + 50 + 10 * ua.lv + 500, ua.gold);
		assertEquals(-1, r.reply(96, (byte) 4, 0).getByte());

		// Two 98 requests leave groupSkillFreeSum at 1 and cost 10 rmb, and two 103 requests cost
		// 5. 144 uses one prop 1301 and counts one god-skill use.
		assertEquals(0, r.reply(98, (byte) 1).getByte());
		assertEquals(0, r.reply(98, (byte) 2).getByte());
		assertEquals(1, ud.groupSkillFreeSum);
		assertEquals(rmb -= 10, ua.rmb);

		assertEquals(0, r.reply(103, (byte) 1).getByte());
		assertEquals(0, r.reply(103, (byte) 2).getByte());
		assertEquals(rmb -= 5, ua.rmb);

		int p1301 = Bag.getPropSum(d, (short) 1301);
		assertEquals(0, r.reply(144).getByte());
		assertEquals(p1301 - 1, Bag.getPropSum(d, (short) 1301));
		assertEquals(1, ud.godSkillUseSum);

		gold = ua.gold;
		// After 174 with combos 2 and 2, the combo and reward values are both 4 and 1000 gold is
		// given. A further reward request at 3 changes neither.
		assertEquals(0, r.reply(174, (byte) 1, 2, 0).getByte());
		assertEquals(0, r.reply(174, (byte) 2, 2, 1).getByte());
		assertEquals(4, ud.comboValue);
		assertEquals(4, ud.comboRewardValue);
		assertEquals(gold + 1000, ua.gold);
		assertEquals(0, r.reply(174, (byte) 2, 3, 1).getByte());
		assertEquals(4, ud.comboRewardValue);
		assertEquals(gold + 1000, ua.gold);

		int exp = ua.exp;
		// 197 replies the exp it added, so the reply equals the exp difference. 198 costs 100 gold
		// per level.
		b = r.reply(197, (short) 1001);
		assertEquals(0, b.getByte());
		assertEquals(ua.exp - exp, b.getInt());
		assertEquals(-1, r.reply(197, (short) 999).getByte());
		gold = ua.gold;
		assertEquals(0, r.reply(198).getByte());
		assertEquals(gold - 100 * ua.lv, ua.gold);

		// 99 on 1001 is refused until the pass with 68 below. It then costs 20 rmb and leaves
		// buySum at 0.
		assertEquals(-1, r.reply(99, (short) 1001).getByte());
		r.reply(68, (byte) 1);
		assertEquals(0, r.reply(99, (short) 1001).getByte());
		assertEquals(rmb - 20, ua.rmb);
		assertEquals(0, d.u_map.get((short) 1001).buySum);
	}

	@Test
	void sweepOfAPassedDungeon() throws Exception {
		Role r = inDungeon();
		// Passing with grade 3 makes 1001 sweepable. A sweep of 2 replies 0, the count 2, and for
		// each run a 1, a bag of 1 or 2 and a 0. It spends 6 vigour per run (12) and adds at least
		// 200 gold. A count of 0 gets -1 and 100 gets -2.
		r.reply(68, (byte) 3);
		U_attribute ua = r.data().u_attribute.get();
		int vigour = ua.vigour, gold = ua.gold;
		Buffer b = r.reply(105, (short) 1001, 2, false);
		assertEquals(0, b.getByte());
		assertEquals(2, b.getInt());
		for (int i = 0; i < 2; i++) {
			assertEquals(1, b.getByte());
			int bag = b.getInt();
			assertTrue(bag == 1 || bag == 2);
			assertEquals(0, b.getByte());
		}
		assertEquals(vigour - 12, ua.vigour);
		assertTrue(ua.gold >= gold + 200);
		assertEquals(-1, r.reply(105, (short) 1001, 0, false).getByte());
		assertEquals(-2, r.reply(105, (short) 1001, 100, false).getByte());
	}

	@Test
	void sweepOnlyPassedDungeonsWithinTheDay() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		// Map 1, map 999 and the not yet passed 1101 all get -1.
		assertEquals(-1, r.reply(105, (short) 1, 1, false).getByte());
		assertEquals(-1, r.reply(105, (short) 999, 1, false).getByte());
		assertEquals(-1, r.reply(105, (short) 1101, 1, false).getByte());

		assertEquals(1101, r.reply(27, (short) 1101, 0).getShort());
		assertEquals(0, r.reply(28, (short) 1101, (short) 0, (short) 0).getByte());
		r.reply(68, (byte) 3);
		U_map um = r.data().u_map.get((short) 1101);
		int rmb = ua.rmb;
		// From passSum 1, a sweep of 3 is refused with -5, while 2 later succeeds and lifts
		// passSum to 3. With rmb at 25 and true, the request gets -2 and nothing is charged. The
		// accepted sweep costs 20 rmb per run, 40 in all.
		assertEquals(-5, r.reply(105, (short) 1101, 3, false).getByte());
		assertEquals(1, um.passSum);
		ua.rmb = 25;
		assertEquals(-2, r.reply(105, (short) 1101, 1, true).getByte());
		assertEquals(25, ua.rmb);
		assertEquals(1, um.passSum);
		ua.rmb = rmb;
		assertEquals(0, r.reply(105, (short) 1101, 2, false).getByte());
		assertEquals(3, um.passSum);
		assertEquals(rmb - 2 * 20, ua.rmb);
	}
}
