/*
 * Checks that a CD-key redeemed through request 149 gives its gift bag only once per role. Before
 * any test runs, the class initializer starts a GiftBagServer that holds two keys of bag 1 and
 * points the GiftBagURL property at it. stop() shuts that server down after the class's tests.
 * props adds up a role's stacks of one prop.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import game.data.UserData;
import game.data.bean.U_prop;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import stubs.GiftBagServer;

/** CD-keys (149) through the gift-bag stand-in, GiftBagURL pointing at it */
class CdkeyTest extends GameTest {

	private static final GiftBagServer bags;

	static {
		Map<String, Integer> keys = new HashMap<>();
		keys.put("TEST-0001", 1);
		keys.put("TEST-0002", 1);
		try {
			// Port 0 lets the system pick a free port. The checked IOException is rethrown
			// unchecked because a static initializer cannot throw it.
			bags = new GiftBagServer(0, keys).start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("GiftBagURL", "http://127.0.0.1:" + bags.port() + "/");
	}

	@AfterAll
	static void stop() {
		bags.stop();
	}

	private static int props(UserData d, int propId) {
		int n = 0;
		// Adds up every row, because one propId can be spread over several U_prop rows: rows of 4
		// and 10 give 14.
		for (U_prop p : d.u_prop.get(true, "propId=" + propId)) {
			n += p.sum;
		}
		return n;
	}

	@Test
	void keyGivesItsBagOnce() throws Exception {
		Role r = role(1);
		int n1100 = props(r.data(), 1100);
		int gold = r.data().u_attribute.get().gold;
		r.c.call(149, "TEST-0001");
		assertEquals(1, r.c.next(149, 15000).getInt());
		assertEquals(n1100 + 10, props(r.data(), 1100)); // S_gift_bag of bag 1: 1100×10, gold 1000
		assertEquals(gold + 1000, r.data().u_attribute.get().gold);
		assertEquals(1, r.data().u_cdkey.get(true, "bagId=1").size());

		// Redeeming the same key again answers GiftBagServer.USED. A second key of bag 1 answers
		// -4, and neither grant changes the prop count.
		r.c.call(149, "TEST-0001");
		assertEquals(GiftBagServer.USED, r.c.next(149, 15000).getInt());
		r.c.call(149, "TEST-0002"); // another key of the same bag
		assertEquals(-4, r.c.next(149, 15000).getInt());
		assertEquals(n1100 + 10, props(r.data(), 1100));
	}
}
