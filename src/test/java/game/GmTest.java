/*
 * Exercises the server's GM request 10 through one shared client and a few helpers. The static
 * block reserves a free port and sets it as the MailPort property, so the GreenMail server in
 * payBackFill listens on the same port. send opens the shared client on first use and signs each
 * call through gmSend; gm then waits for the reply and fails naming the sub-code if none comes.
 * rows reads list pushes and notice picks announcements out of the 25 pushes. Replies on the
 * shared client are read strictly in order, so every reply a call sends must be consumed before
 * the next call.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.Vip;
import game.data.SystemData;
import game.data.bean.U_attribute;
import game.data.bean.U_prop;
import game.utils.MD5;

import ge.Config;
import ge.net.Buffer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import stubs.GameClient;

/** the GM web tool: request 10, MD5(GMKey+time), time (within 300 s of the server's), sub-code, its arguments */
class GmTest extends GameTest {

	/**
	 * Shared by every test in the class and never closed, so a reply left unread here would be
	 * taken as the answer to the next call.
	 */
	private static GameClient gm;
	private static int mailPort;

	static {
		// Port 0 asks the operating system for a free port; the socket closes at the end of the
		// block so the port is free for GreenMail to bind.
		try (ServerSocket s = new ServerSocket(0)) {
			mailPort = s.getLocalPort();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("MailPort", String.valueOf(mailPort));
	}

	/** sends one GM call (the arguments after the sub-code) with a good sign */
	static void send(int sub, Object... args) throws Exception {
		if (gm == null) {
			gm = connect();
		}
		gmSend(gm, sub, args);
	}

	static Buffer gm(int sub, Object... args) throws Exception {
		send(sub, args);
		// Waits up to 5000 ms for a type-10 reply; null means none came in time.
		Buffer b = gm.next(10, 5000);
		assertNotNull(b, "no reply to GM " + sub);
		return b;
	}

	/** the rows of a raw list push 10 [sub, n, rows...] */
	static List<String> rows(Buffer b, int sub) {
		// A list push opens with the sub-code byte, then a short count n and n UTF strings; a
		// count of zero or less gives an empty list.
		assertEquals(sub, b.getByte());
		List<String> rows = new ArrayList<>();
		for (int n = b.getShort(); n > 0; n--) {
			rows.add(b.getUTF());
		}
		return rows;
	}

	/** the next back-office announcement 25 [4, msg] within ms (other 25s skipped), or null */
	static String notice(GameClient c, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// The wait is recomputed on each pass from the fixed deadline, and Math.max keeps it at
		// least 1 ms once the deadline has passed. For ms 1000 with 990 ms gone, the next wait is
		// 10 ms.
		for (Buffer b; (b = c.next(25, Math.max(1, end - System.currentTimeMillis()))) != null;) {
			// A push whose first byte is not 4 is dropped and the loop waits for the next one.
			if (b.getByte() == 4) {
				return b.getUTF();
			}
		}
		return null;
	}

	@Test
	void queries() throws Exception {
		Role r = role(1);
		GameClient c = connect();
		// The signed time is in seconds.
		int time = (int) (System.currentTimeMillis() / 1000);
		c.call(10, "wrong", time, (byte) 0);
		assertEquals(-1, c.next(10, 5000).getByte());
		// The sign is correct but is made for a time 3600 s old, far outside the 300 s window, so
		// the call is refused just as the bad sign is.
		c.call(10, MD5.getMD5((Config.get("GMKey") + (time - 3600)).getBytes()), time - 3600, (byte) 0); // signed an hour ago
		assertEquals(-1, c.next(10, 5000).getByte());

		Buffer b = gm(0);
		assertTrue(b.getUTF().contains("@"));
		assertEquals("1.0", b.getUTF());
		assertTrue(b.getShort() >= 1);

		List<String> props = rows(gm(1, r.userId, "U_prop"), 1);
		assertEquals(r.data().u_prop.size(), props.size());
		assertEquals(0, gm.next(10, 5000).getByte());
		// User id 0 selects a system table; its rows come back as comma-separated values.
		assertTrue(rows(gm(1, 0, "S_const"), 1).contains("1,10"));
		assertEquals(0, gm.next(10, 5000).getByte());

		// Sub-code 12 turns a nickname into a user id and gives 0 for an unknown name.
		assertEquals(r.userId, gm(12, r.nickname).getInt());
		assertEquals(0, gm(12, "nobody#").getInt());
		List<String> roles = rows(gm(16, r.nickname), 16);
		assertEquals(1, roles.size());
		assertTrue(roles.get(0).startsWith(r.userId + "," + r.nickname + ",1,"));
	}

	@Test
	void kickSealMute() throws Exception {
		Role a = role(1);
		Role b = role(2);
		a.c.call(22, "hello");
		assertNotNull(a.c.next(22, 5000));
		assertEquals(0, gm(4, a.userId, 10).getByte());
		assertTrue(a.data().u_attribute.get().banChatEndTime > 0);
		a.c.call(22, "hello");
		// No echo of the chat within 1 s shows the mute holds.
		assertNull(a.c.next(22, 1000));

		assertEquals(0, gm(2, a.userId).getByte());
		// A push 12 with byte 2 reaches the kicked role's own client.
		assertEquals(2, a.c.next(12, 5000).getByte());

		assertEquals(0, gm(3, b.userId, 10).getByte());
		assertEquals(2, b.c.next(12, 5000).getByte());
		GameClient c = connect();
		// A second client logs into the sealed account; request 15 then returns a push 12 with
		// byte 3 and a seal end more than 500 s ahead.
		c.call(11, "ok:" + b.nickname, 1, "", (short) 1);
		assertEquals(0, c.next(11, 5000).getByte());
		c.call(15, b.userId);
		Buffer sealed = c.next(12, 5000);
		assertEquals(3, sealed.getByte());
		assertTrue(sealed.getInt() > System.currentTimeMillis() / 1000 + 500);
		// A seal length of 0 lifts the seal, after which request 15 answers with the user id
		// again.
		assertEquals(0, gm(3, b.userId, 0).getByte());
		assertEquals(b.userId, reply(c, 15, b.userId).getInt());
	}

	@Test
	void mailAndAnnouncement() throws Exception {
		Role a = role(1);
		Role b = role(3);
		assertEquals(0, gm(5, a.userId, "gm items", "text", (byte) 1, (short) 1301, 3).getByte());
		assertEquals(1, a.data().u_mail.get(true, "title=gm items").size());
		// Target -1 mails every online role, so both a and b get it; the unknown id 99 gets result
		// 1.
		assertEquals(0, gm(6, -1, "gm all", "text").getByte());
		assertEquals(1, a.data().u_mail.get(true, "title=gm all").size());
		assertEquals(1, b.data().u_mail.get(true, "title=gm all").size());
		assertEquals(1, gm(6, 99, "gm none", "text").getByte());
		b.c.close();
		// Waits until the server drops b's connection, so the next mail goes down the offline path
		// and is only visible through the table dump.
		while (ge.net.Client.clients.containsKey(b.userId)) {
			Thread.sleep(50);
		}
		assertEquals(0, gm(6, b.userId, "gm offline", "text").getByte());
		assertTrue(rows(gm(1, b.userId, "U_mail"), 1).stream().anyMatch(s -> s.contains(",gm offline,")));
		assertEquals(0, gm.next(10, 5000).getByte());

		assertEquals(0, gm(7, "server restarts soon").getByte());
		assertEquals("server restarts soon", notice(a.c, 5000));
	}

	@Test
	void payBackFill() throws Exception {
		GreenMail mail = new GreenMail(new ServerSetup(mailPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			Role r = role(1);
			U_attribute ua = r.data().u_attribute.get();
			int rmb = ua.rmb;
			String order = unique("order");
			// Result 99 means credited; reusing the same order id gives 2 and an unknown user
			// gives 1.
			assertEquals(99, gm(11, r.userId, 1000, order).getByte());
			assertEquals(rmb + 100 + 6, ua.rmb); // 10 yuan × S_const 1, and S_pay 6's return
			assertEquals(1000, ua.totalPaySum);
			assertEquals(1, Vip.getVipLv(r.data(), false));
			assertEquals(2, gm(11, r.userId, 1000, order).getByte());
			assertEquals(1, gm(11, 99, 1000, unique("order")).getByte());
			assertTrue(mail.waitForIncomingEmail(10000, 1));
			// The mail subject carries the amount 1000 as 10.0, matching the 10 yuan of the rmb
			// credit.
			assertEquals("pay(10.0)", mail.getReceivedMessages()[0].getSubject());

			// an offline role: the return card of S_pay 30 (type 3) is saved, and the next such pay renews it
			r.c.close();
			while (ge.net.Client.clients.containsKey(r.userId)) {
				Thread.sleep(50);
			}
			Thread.sleep(300);
			assertEquals(99, gm(11, r.userId, 3000, unique("order")).getByte());
			assertEquals(99, gm(11, r.userId, 3000, unique("order")).getByte());
			// Two type-3 pays leave a single card row, so the second pay renews the first card
			// rather than adding one.
			assertEquals(1, db("select count(*) from U_return_card where type=3 and userId=" + r.userId));
		} finally {
			mail.stop();
		}
	}

	@Test
	void rowsAndSystemTable() throws Exception {
		Role r = role(1);
		// Sub-code 13 inserts a row from the given column values and returns 1 on success.
		assertEquals(1, gm(13, r.userId, "U_prop", (byte) 4, "0", "" + r.userId, "5201", "2").getInt());
		U_prop p = r.data().u_prop.get(true, "propId=5201").get(0);
		// Sub-code 15 changes column 3 of the row by 5, so the sum 2 becomes 7.
		assertEquals(1, gm(15, r.userId, "U_prop", p.id, (byte) 3, 5).getInt());
		assertEquals(7, p.sum);
		assertEquals(1, gm(14, r.userId, "U_prop", p.id).getInt());
		assertTrue(r.data().u_prop.get(true, "propId=5201").isEmpty());
		r.c.call(19, "U_prop", new String[] { "0", "" + r.userId, "5201", "2" }); // TestMode=no: nothing
		assertEquals(-1, r.reply(15, r.userId).getInt());
		assertTrue(r.data().u_prop.get(true, "propId=5201").isEmpty());

		sql("UPDATE S_mail SET title='reloaded' WHERE mailId=1");
		try {
			send(17, "S_mail");
			// A reply to a later call can only arrive once 17 has been handled, so gm(0) works as
			// a barrier before the table is checked.
			gm(0); // 17 has no reply: the next call's reply comes after it
			assertEquals("reloaded", SystemData.data.s_mail.get(1).title);
		} finally {
			// The title is restored in finally and reloaded, so later tests read the original mail
			// title.
			sql("UPDATE S_mail SET title='系统邮件' WHERE mailId=1");
			send(17, "S_mail");
		}
	}

	@Test
	void intervalNotices() throws Exception {
		Role r = role(1);
		// A blank text gives 1 and an interval of 1 s gives 2; interval 2 with count 2 is accepted
		// and sent twice, then no longer.
		assertEquals(1, gm(18, " ", 5, 1).getByte());
		assertEquals(2, gm(18, "too often", 1, 1).getByte());
		assertEquals(0, gm(18, "twice", 2, 2).getByte());
		assertEquals("twice", notice(r.c, 1000));
		assertEquals("twice", notice(r.c, 4000));
		assertNull(notice(r.c, 3000));

		// A count of 0 is accepted, and the notice remains in the list from sub-code 20.
		assertEquals(0, gm(18, "hourly", 3600, 0).getByte());
		String row = null;
		// Rows end with ",text" and begin with the notice id; the finished "twice" notice is no
		// longer listed.
		for (String s : rows(gm(20), 20)) {
			assertFalse(s.endsWith(",twice"));
			row = s.endsWith(",hourly") ? s : row;
		}
		assertNotNull(row);
		// Sub-code 19 deletes a notice by the id parsed from the row's first field.
		assertEquals(0, gm(19, Integer.parseInt(row.split(",")[0])).getByte());
		assertTrue(rows(gm(20), 20).stream().noneMatch(s -> s.endsWith(",hourly")));
	}
}
