/*
 * Checks town visibility and movement on map 1, and the rewards, vigour and records of passing
 * dungeon 1001, using 27 to enter a map and 28 to take a position. about filters a client's queue
 * down to one role's messages, since other roles may share the map.
 */
package game.scene;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.GameTest;
import game.data.bean.U_attribute;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

import stubs.GameClient;

/** J5 town and movement, J6 PVE dungeon */
class SceneTest extends GameTest {

	/** the next message of this code about this role (others may share the map) */
	static Buffer about(GameClient c, int code, int userId) throws Exception {
		while (true) {
			Buffer b = c.next(code, 5000);
			// For code 29 a leading short must be 1 before the user id is compared; other codes
			// start with the id. Non-matching messages are dropped, and the returned buffer sits
			// just after the id. null passes through when c.next returns null.
			if (b == null || code == 29 && b.getShort() == 1 && b.getInt() == userId || code != 29 && b.getInt() == userId)
				return b;
		}
	}

	@Test
	void townPlayersSeeEachOther() throws Exception {
		Role a = role(1), b = role(2);
		assertEquals(1, a.reply(27, (short) 1, 0).getShort());
		assertEquals(0, a.reply(28, (short) 1, (short) 100, (short) 200).getByte());
		assertEquals(1, b.reply(27, (short) 1, 0).getShort());
		assertEquals(0, b.reply(28, (short) 1, (short) 300, (short) 400).getByte());
		// b sees a at (100,200) and a sees b at x 300. 37 carries a new position and 38 two signed
		// bytes, each relayed to b after a's id. When a moves to 1001, b receives 30 about a.
		Buffer m = about(b.c, 29, a.userId);
		assertEquals(100, m.getShort());
		assertEquals(200, m.getShort());
		assertEquals(300, about(a.c, 29, b.userId).getShort());

		a.c.call(37, a.userId, (short) 150, (short) 250);
		m = about(b.c, 37, a.userId);
		assertEquals(150, m.getShort());
		assertEquals(250, m.getShort());
		a.c.call(38, (byte) 3, (byte) -2);
		m = about(b.c, 38, a.userId);
		assertEquals(3, m.getByte());
		assertEquals(-2, m.getByte());

		assertEquals(1001, a.reply(27, (short) 1001, 0).getShort());
		assertEquals(0, a.reply(28, (short) 1001, (short) 0, (short) 0).getByte());
		assertNotNull(about(b.c, 30, a.userId));
	}

	@Test
	void dungeonPassGivesRewardsAndSpendsVigour() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold, godhood = ua.godhood, vigour = ua.vigour;
		// Passing (68) outside a dungeon gives -1. Grade 6 on 1001 replies 100, 200, 10 and true:
		// 200 gold and 10 godhood are added, 6 vigour spent and grade 6 stored.
		assertEquals(-1, r.reply(68, (byte) 6).getInt());
		assertEquals(1001, r.reply(27, (short) 1001, 0).getShort());
		assertEquals(0, r.reply(28, (short) 1001, (short) 0, (short) 0).getByte());
		Buffer b = r.reply(68, (byte) 6);
		assertEquals(1001, b.getShort());
		assertEquals(6, b.getByte());
		assertEquals(100, b.getInt());
		assertEquals(200, b.getInt());
		assertEquals(10, b.getInt());
		assertTrue(b.getBoolean());
		assertEquals(gold + 200, ua.gold);
		assertEquals(godhood + 10, ua.godhood);
		assertEquals(vigour - 6, ua.vigour);
		assertEquals(6, r.data().u_map.get((short) 1001).grade);
		assertEquals(0, r.reply(177, (short) 1001).getByte());

		b = r.reply(68, (byte) 1);
		// Skips the short map id, the grade byte and three ints to read the boolean, false on this
		// second pass. 181 followed by leaving for map 1 counts one death.
		b.position(b.position() + 2 + 1 + 12);
		assertFalse(b.getBoolean());
		r.c.call(181, (short) 1001);
		r.reply(27, (short) 1, 0);
		assertEquals(1, r.data().u_map.get((short) 1001).dieSum);

		// With 5 vigour, one short of the 6 a pass costs, entering 1001 is refused with -2.
		ua.vigour = 5;
		assertEquals(-2, r.reply(27, (short) 1001, 0).getShort());
	}

	@Test
	void dungeonPassWithTooLittleVigourGivesNothing() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		assertEquals(1001, r.reply(27, (short) 1001, 0).getShort());
		assertEquals(0, r.reply(28, (short) 1001, (short) 0, (short) 0).getByte());
		// Vigour is lowered after entering, so the pass itself gives -1, with no gold and no u_map
		// row.
		ua.vigour = 5;
		int gold = ua.gold;
		assertEquals(-1, r.reply(68, (byte) 6).getInt());
		assertEquals(gold, ua.gold);
		assertNull(r.data().u_map.get((short) 1001));
	}
}
