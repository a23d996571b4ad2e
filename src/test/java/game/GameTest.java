package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import game.data.UserData;
import game.utils.MD5;

import ge.db.DB;
import ge.net.Buffer;
import ge.net.Client;

import java.io.IOException;
import java.net.ServerSocket;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;

import stubs.GameClient;

/**
 * Starts the game server (game.Server, as its main does) once in this JVM on a free port, against the database of
 * db/db.sh (-DDBUrl picks another), and drives it through the stand-in game client.
 */
public abstract class GameTest {

	private static int port;
	private static int serial;

	@BeforeAll
	public static synchronized void startServer() throws Exception {
		// Synchronized with the port check, so the server starts only once per JVM across all test
		// classes.
		if (port == 0) {
			// The socket only finds a free port and is closed so the server can bind it.
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			// Set before main, so the server listens on this port.
			System.setProperty("Port", String.valueOf(port));
			Server.main(new String[0]);
		}
	}

	protected static GameClient connect() throws IOException {
		return new GameClient("127.0.0.1", port);
	}

	/** sends a request and returns its reply, positioned after the code */
	protected static Buffer reply(GameClient c, int code, Object... args) throws Exception {
		c.call(code, args);
		Buffer b = c.next(code, 5000);
		assertNotNull(b, "no reply to " + code);
		return b;
	}

	/** sends the GM web tool's request 10, signed as the GM site signs it: the sub-code and its arguments */
	protected static void gmSend(GameClient c, int sub, Object... args) throws IOException {
		// Seconds since the epoch; the signature is the MD5 of GMKey followed by this time.
		int time = (int) (System.currentTimeMillis() / 1000);
		Object[] a = new Object[args.length + 3];
		a[0] = MD5.getMD5((ge.Config.get("GMKey") + time).getBytes());
		a[1] = time;
		a[2] = (byte) sub;
		System.arraycopy(args, 0, a, 3, args.length);
		c.call(10, a);
	}

	/** a GM request 10 and its reply */
	protected static Buffer gm(GameClient c, int sub, Object... args) throws Exception {
		gmSend(c, sub, args);
		Buffer b = c.next(10, 5000);
		assertNotNull(b, "no reply to GM " + sub);
		return b;
	}

	/** the GM pay back-fill (sub 11) of an order of this many fen for the role: 99 = paid */
	protected static void pay(Role r, int fen) throws Exception {
		// A new order id each time, so every call is a fresh order.
		assertEquals(99, gm(r.c, 11, r.userId, fen, unique("o")).getByte());
	}

	/** SQL on the server's own connection */
	protected static void sql(String update) throws Exception {
		// DB.class is locked around the server's one connection.
		synchronized (DB.class) {
			try (Statement s = DB.connection().createStatement()) {
				s.executeUpdate(update);
			}
		}
	}

	/** the number the query finds first, -1 for none */
	protected static long db(String query) throws Exception {
		synchronized (DB.class) {
			try (Statement st = DB.connection().createStatement(); ResultSet rs = st.executeQuery(query)) {
				// The first column of the first row.
				return rs.next() ? rs.getLong(1) : -1;
			}
		}
	}

	/** a nickname no other role has (≤ 12 characters) */
	protected static synchronized String unique(String prefix) {
		// At most 999999 × 100 + 99 = 99999999, six base-36 digits, so a one-letter prefix stays
		// within 12.
		return prefix + Long.toString(System.currentTimeMillis() % 1000000 * 100 + serial++ % 100, 36);
	}

	/** a new role of this career in game, made as the client makes it: 11, 16, 18, 13 */
	protected static Role role(int careerId) throws Exception {
		return role(unique("r"), careerId);
	}

	protected static Role role(String nickname, int careerId) throws Exception {
		return role(connect(), nickname, careerId);
	}

	/** the same through a connection to any server */
	protected static Role role(GameClient c, String nickname, int careerId) throws Exception {
		// Requests 11, 16, 18, 13 must go in this order; 16 returns the new userId.
		c.call(11, "ok:" + nickname, 1, "", (short) 1);
		assertEquals(0, c.next(11, 5000).getByte());
		Buffer b = reply(c, 16, nickname, (byte) careerId);
		assertEquals(0, b.getByte());
		int userId = b.getInt();
		assertEquals(0, reply(c, 18).getByte());
		assertEquals(0, reply(c, 13).getByte());
		return new Role(c, userId, nickname);
	}

	/** the role enters the game again through a new connection: 11 (its account), 15, 18 */
	protected static Role enter(GameClient c, Role r) throws Exception {
		c.call(11, "ok:" + r.nickname, 1, "", (short) 1);
		assertEquals(0, c.next(11, 5000).getByte());
		assertEquals(r.userId, reply(c, 15, r.userId).getInt());
		assertEquals(0, reply(c, 18).getByte());
		return new Role(c, r.userId, r.nickname);
	}

	/** a role in game and its connection */
	public static class Role {
		public final GameClient c;
		public final int userId;
		public final String nickname;

		Role(GameClient c, int userId, String nickname) {
			this.c = c;
			this.userId = userId;
			this.nickname = nickname;
		}

		/** the role's data as the server holds it */
		public UserData data() {
			// Client.clients is keyed by userId.
			return (UserData) Client.clients.get(userId).data();
		}

		public Buffer reply(int code, Object... args) throws Exception {
			return GameTest.reply(c, code, args);
		}
	}
}
