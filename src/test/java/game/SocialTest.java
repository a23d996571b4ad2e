/*
 * Checks mail, chat, friends, viewing another role, flowers and ranks, partly with two roles whose
 * connections receive each other's pushes. The helpers open a GM connection for one request, close
 * a role and poll Client.clients until the server drops it, and log the same user back in. They
 * also find mail by title and read pushed sync messages until one matches. Titles come from
 * unique, so a lookup by title finds only the mail that the current test sent.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.Bag;
import game.application.Rank;
import game.data.UserData;
import game.data.bean.T_friend;
import game.data.bean.U_mail;
import game.utils.TimeUtils;

import ge.net.Buffer;
import ge.net.Client;

import org.junit.jupiter.api.Test;

import stubs.GameClient;

/** issue 10: mail, chat, friends, view, ranks, flowers */
class SocialTest extends GameTest {

	/** a GM request (10) on its own connection; its byte result */
	static byte gm(int sub, Object... args) throws Exception {
		try (GameClient g = connect()) {
			// try-with-resources closes the GM connection once its one answer is read.
			return gm(g, sub, args).getByte();
		}
	}

	/** closes the role's connection and waits until the server has let it go */
	static void leave(Role r) throws Exception {
		r.c.close();
		// There is no time limit, so a user id that never leaves Client.clients hangs the test;
		// after it leaves, the method waits 300 ms more.
		while (Client.clients.containsKey(r.userId)) {
			Thread.sleep(50);
		}
		Thread.sleep(300);
	}

	/** the role in game again on a new connection: 11, 15, 18 */
	static Role back(Role r) throws Exception {
		GameClient c = connect();
		c.call(11, "ok:" + r.nickname, 1, "", (short) 1);
		// Each login step asserts before the next; the new Role wraps the new connection under the
		// old id and nickname.
		assertEquals(0, c.next(11, 5000).getByte());
		assertEquals(r.userId, reply(c, 15, r.userId).getInt());
		assertEquals(0, reply(c, 18).getByte());
		return new Role(c, r.userId, r.nickname);
	}

	static U_mail mail(Role r, String title) {
		// Assumes at least one mail has that title; with several, the first is taken.
		return r.data().u_mail.get(true, "title=" + title).get(0);
	}

	/** consumes sync messages (1/2) until one that describes as containing all texts */
	static boolean synced(GameClient c, int code, String... texts) throws Exception {
		// next yields null after 2000 ms without a message of that code, which ends the loop with
		// false; messages that do not match are consumed and lost.
		for (Buffer b; (b = c.next(code, 2000)) != null;) {
			String s = GameClient.describe(b, code);
			boolean all = true;
			for (String t : texts) {
				// &= keeps all false once any text is missing from the description.
				all &= s.contains(t);
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	@Test
	void mailReadTakeDelete() throws Exception {
		Role a = role(1);
		String title = unique("m");
		// GM sub 5 mails the role 3 of prop 1100 with the given title.
		assertEquals(0, gm((byte) 5, a.userId, title, "x", (byte) 1, (short) 1100, 3));
		U_mail m = mail(a, title);
		int props = Bag.getPropSum(a.data(), (short) 1100);
		// Reading answers 0 and sets isView, and a second read answers 3.
		assertEquals(0, a.reply(39, m.id).getByte());
		assertEquals(1, m.isView);
		assertEquals(3, a.reply(39, m.id).getByte());
		// Taking the attachment adds its 3 props; a second take answers 23.
		assertEquals(0, a.reply(40, m.id).getByte());
		assertEquals(props + 3, Bag.getPropSum(a.data(), (short) 1100));
		assertEquals(23, a.reply(40, m.id).getByte());
		// Deleting answers 0 and removes the row; a second delete answers 21.
		assertEquals(0, a.reply(41, m.id).getByte());
		assertNull(a.data().u_mail.get(m.id));
		assertEquals(21, a.reply(41, m.id).getByte());

		assertEquals(0, gm((byte) 5, a.userId, title, "x", (byte) 1, (short) 1100, 1));
		assertEquals(0, gm((byte) 5, a.userId, title, "x", (byte) 1, (short) 1100, 2));
		// Id -1 acts on all mails: the two new mails add 1 + 2, props plus 6 in all; with nothing
		// left, taking and deleting again answer 11.
		assertEquals(0, a.reply(40, -1).getByte()); // all
		assertEquals(props + 6, Bag.getPropSum(a.data(), (short) 1100));
		assertEquals(11, a.reply(40, -1).getByte());
		assertEquals(0, a.reply(41, -1).getByte());
		assertEquals(0, a.data().u_mail.size());
		assertEquals(11, a.reply(41, -1).getByte());
	}

	@Test
	void serverMailOnNextLoginAndOldMailDropped() throws Exception {
		Role b = role(2);
		String old = unique("o");
		assertEquals(0, gm((byte) 5, b.userId, old, "x", (byte) 1, (short) 1100, 1));
		U_mail m = mail(b, old);
		// sendTime is moved eight days back, and the row is dropped at the next login.
		m.sendTime = TimeUtils.getCurTimestamp() - TimeUtils.dayToSecond(8);
		m.update();
		int props = Bag.getPropSum(b.data(), (short) 1100);
		leave(b);
		Thread.sleep(1000); // the server mail must be newer than the role
		String all = unique("s");
		// User id -1 sends the mail to all users.
		assertEquals(0, gm((byte) 5, -1, all, "x", (byte) 1, (short) 1100, 2));
		b = back(b);
		UserData d = b.data();
		assertEquals(1, d.u_mail.get(true, "title=" + all).size());
		assertEquals(0, d.u_mail.get(true, "title=" + old).size());
		assertEquals(props + 1, Bag.getPropSum(d, (short) 1100)); // the old mail's item was taken
	}

	@Test
	void chat() throws Exception {
		Role a = role(1), b = role(2);
		a.c.call(22, (byte) 1, "hello");
		// A channel 1 message sent with request 22 reaches b; a request 24 message does not reach
		// b within 500 ms.
		Buffer got = b.c.next(22, 3000);
		assertNotNull(got);
		assertEquals(1, got.getByte());
		assertEquals("hello", got.getUTF());
		a.c.call(24, (byte) 1, "troops");
		assertNull(b.c.next(24, 500));

		assertEquals(0, a.reply(26, b.userId, "hi").getByte());
		// b receives a T_private_chat sync holding the text, and its record of a has state 1.
		assertTrue(synced(b.c, 1, "T_private_chat", "\"hi\""));
		assertEquals(1, b.data().t_private_user.get(a.userId).state);
		b.c.call(60, a.userId);
		b.reply(26, a.userId, "");
		// After request 60 and an empty private message, b's state for a is 0.
		assertEquals(0, b.data().t_private_user.get(a.userId).state);
		// Private chat with oneself answers 2.
		assertEquals(2, a.reply(26, a.userId, "me").getByte());

		assertEquals(0, gm((byte) 4, a.userId, 10)); // muted for 10 minutes
		a.c.call(22, (byte) 1, "muted");
		// The muted role's channel message does not reach b within a second.
		assertNull(b.c.next(22, 1000));
	}

	@Test
	void friendsAndBlacklist() throws Exception {
		Role a = role(1), b = role(3);
		// Adding b by nickname answers 0 and marks the friend online; adding again answers 4.
		assertEquals(0, a.reply(31, b.nickname).getByte());
		T_friend f = a.data().t_friend.get(b.userId);
		assertEquals(1, f.isOnline);
		assertEquals(4, a.reply(31, b.nickname).getByte());
		leave(b);
		a.c.call(33);
		assertTrue(synced(a.c, 2, "T_friend", "[" + b.userId + "]"));
		// After b leaves, request 33 brings a T_friend sync naming b, and the same object f now
		// has isOnline 0.
		assertEquals(0, f.isOnline);
		assertEquals(0, a.reply(32, b.userId).getByte());
		assertNull(a.data().t_friend.get(b.userId));
		assertEquals(0, a.reply(35, b.userId).getByte());
		// After b is removed from t_friend, request 35 adds b back with type 1.
		assertEquals(1, a.data().t_friend.get(b.userId).type);
		assertEquals(0, a.reply(36, b.userId).getByte());
		assertNull(a.data().u_friend.get(b.userId));
		// Request 35 for unknown id 99 answers 2.
		assertEquals(2, a.reply(35, 99).getByte());
	}

	@Test
	void viewAnotherRole() throws Exception {
		Role a = role(1), b = role(2);
		// Viewing b fills v_equip and v_attrib with b's data.
		assertEquals(0, a.reply(59, b.userId).getByte());
		assertTrue(a.data().v_equip.size() > 0);
		assertEquals(b.nickname, a.data().v_attrib.get(b.userId).nickname);
		// Viewing unknown id 99 answers 1 and empties v_equip.
		assertEquals(1, a.reply(59, 99).getByte());
		assertEquals(0, a.data().v_equip.size());
	}

	@Test
	void flowersAndRanks() throws Exception {
		Role a = role(1), b = role(2);
		// a gets 9 flowers 10003 to give.
		Bag.addProp(a.data(), new short[] { 10003 }, new int[] { 9 });
		int gift = Bag.getPropSum(a.data(), (short) 1100);
		Buffer r = a.reply(55, b.userId, 9, true, "");
		assertEquals(0, r.getByte());
		// Giving all 9 answers 0 and 9, raises b's charm to 9, uses up the flowers and returns 1
		// stone to a.
		assertEquals(9, r.getInt());
		assertEquals(9, b.data().u_attribute.get().charm);
		assertEquals(0, Bag.getPropSum(a.data(), (short) 10003));
		assertEquals(gift + 1, Bag.getPropSum(a.data(), (short) 1100));
		// With no flowers left the same gift answers 5, and a gift of 10 answers 1.
		assertEquals(5, a.reply(55, b.userId, 9, true, "").getByte());
		assertEquals(1, a.reply(55, b.userId, 10, true, "").getByte());

		// Rank types 0 to 5 are each asked for, then a CHARM rank sync must list b with value 9.
		for (byte t = 0; t < 6; t++) {
			assertEquals(0, a.reply(34, t).getByte());
		}
		assertTrue(synced(a.c, 1, "T_rank as CHARM", "[" + b.userId + ",9,"));
	}

	@Test
	void aFullRankKeepsTheBestHundred() throws Exception {
		Role a = role(1), b = role(2);
		// a board of 99: userId and value 1..99
		Rank.STR str = new Rank.STR("WITH RECURSIVE s(n) AS (SELECT 1 UNION ALL SELECT n+1 FROM s WHERE n<99) SELECT n,n,0 FROM s", "TEST");
		// a at 500 makes a board of 100, and the minimum stays at 1.
		str.setRank(a.userId, 500, 0); // the 100th
		assertEquals(100, str.t_rank.size());
		assertEquals(1, str.min.value);
		// b at 600 pushes out user 1, the lowest, so the size stays 100 and the minimum becomes 2.
		str.setRank(b.userId, 600, 0); // the lowest drops out
		assertEquals(100, str.t_rank.size());
		assertNull(str.t_rank.get(1));
		assertEquals(2, str.min.value);
	}
}
