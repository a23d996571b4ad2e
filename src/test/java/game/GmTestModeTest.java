package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.data.bean.U_prop;

import org.junit.jupiter.api.Test;

/** settings TestMode=yes (the edits 19/20/21 on one's own tables) and a GM WhiteList without 127.0.0.1 */
class GmTestModeTest extends GameTest {

	static {
		// These are set during class initialization, so both settings hold before any test of this
		// class runs.
		System.setProperty("TestMode", "yes");
		System.setProperty("WhiteList", "10.0.0.9, 10.0.0.10");
	}

	@Test
	void editOwnTables() throws Exception {
		Role r = role(2);
		r.c.call(19, "U_prop", new String[] { "0", "" + r.userId, "5202", "3" });
		assertEquals(-1, r.reply(15, r.userId).getInt()); // 19-21 have no reply: one that comes after them
		U_prop p = r.data().u_prop.get(true, "propId=5202").get(0);
		assertEquals(3, p.sum);
		r.c.call(21, "U_prop", p.id, (byte) 3, 4);
		r.reply(15, r.userId);
		// Op 3 with 4 on a stack of 3 adds, giving 7.
		assertEquals(7, p.sum);
		r.c.call(20, "U_prop", p.id);
		r.reply(15, r.userId);
		assertTrue(r.data().u_prop.get(true, "propId=5202").isEmpty());
	}

	@Test
	void gmFromOutsideTheWhiteListIsRefused() throws Exception {
		Role r = role(1);
		assertEquals(-2, gm(r.c, 0).getByte());
	}
}
