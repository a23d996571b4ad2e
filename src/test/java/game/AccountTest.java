package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ge.db.DB;
import ge.net.Buffer;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import stubs.GameClient;

/** Login 11, 16, 18, 13, 15, 14, 17 as the client drives them; a second login kicks the first; the role is in the DB. */
class AccountTest extends GameTest {

	@Test
	void accountJob() throws Exception {
		String pass = unique("p"), name = unique("a");
		GameClient c = connect();
		c.call(11, "ok:" + pass, 1, "", (short) 1);
		Buffer b = c.next(11, 5000);
		assertEquals(0, b.getByte());
		assertEquals(pass, b.getUTF());
		// A blank name returns 4, the byte 4 returns 3, the byte 2 creates the role and returns
		// its userId, and repeating that name returns -1.
		assertEquals(4, reply(c, 16, " ", (byte) 1).getByte());
		assertEquals(3, reply(c, 16, name, (byte) 4).getByte());
		b = reply(c, 16, name, (byte) 2);
		assertEquals(0, b.getByte());
		int userId = b.getInt();
		assertEquals(-1, reply(c, 16, name, (byte) 2).getByte());
		assertEquals(0, reply(c, 18).getByte());
		assertEquals(0, reply(c, 13).getByte());
		// the new role plays on on the same connection: the first pass of 1001 gives exp 100, level 2
		assertEquals(1001, reply(c, 27, (short) 1001, 0).getShort());
		assertEquals(0, reply(c, 28, (short) 1001, (short) 1, (short) 1).getByte());
		b = reply(c, 68, (byte) 6);
		assertEquals(1001, b.getShort());
		assertEquals(6, b.getByte());
		assertEquals(100, b.getInt());
		// The level is read from the server's own data for the role.
		assertEquals(2, new Role(c, userId, name).data().u_attribute.get().lv);

		// the same account again through the sign-in stand-in: the first connection gets 12 [1]
		GameClient c2 = connect();
		c2.call(11, "ok:" + pass, 1, "", (short) 1);
		// The first connection gets 12 with 1 and is then closed.
		assertEquals(1, c.next(12, 5000).getByte());
		assertTrue(c.closed(5000));
		assertEquals(0, c2.next(11, 5000).getByte());
		assertTrue(roleList(c2).contains("[" + userId + ",\"" + name + "\",2,"));
		assertEquals(userId, reply(c2, 15, userId).getInt());
		assertEquals(0, reply(c2, 18).getByte());
		c2.close();
		// saved when the client left (UserData.run): what a restarted server loads
		assertEquals(name + " 1 0", value("select concat(nickname,' ',sceneId,' ',delTime) from U_attribute where offlineTime>0 and userId=" + userId));
		assertEquals("2", value("select count(*) from U_equip where state=1 and userId=" + userId));

		GameClient c3 = connect();
		c3.call(11, "bad-token", 1, "", (short) 1);
		assertEquals(-1, c3.next(11, 5000).getByte());
		c3.call(11, "", 0, pass, (short) 1); // a passId with no token: only with TestMode=yes
		assertEquals(-1, c3.next(11, 5000).getByte());
		c3.call(11, "ok:" + pass, 1, "", (short) 1);
		assertEquals(0, c3.next(11, 5000).getByte());
		b = reply(c3, 16, unique("t"), (byte) 3);
		assertEquals(0, b.getByte());
		// A role started with byte 3 but never confirmed with 13.
		int temp = b.getInt();
		// c3 is closed by this login: its role, never created (13), is not saved
		GameClient c4 = connect();
		c4.call(11, "ok:" + pass, 1, "", (short) 1);
		String list = roleList(c4);
		assertTrue(list.contains("[" + userId + ",") && !list.contains("[" + temp + ","), list);
		assertEquals(0, reply(c4, 14, userId).getByte());
		assertEquals("1", value("select 1 from U_attribute where delTime>0 and userId=" + userId));
		b = reply(c4, 17, "");
		assertEquals(1, b.getByte());
		// The 32 bytes returned by the empty request are sent back and accepted.
		byte[] md5 = new byte[32];
		b.getData().get(md5);
		assertEquals(0, reply(c4, 17, new String(md5, "ASCII")).getByte());
		c4.close();
	}

	private static String roleList(GameClient c) throws Exception {
		String s = "";
		// Reads messages of type 1 until the role list add appears, or a 5 s wait returns null.
		for (Buffer b; !s.contains("T_role_list add") && (b = c.next(1, 5000)) != null;) {
			s = GameClient.describe(b, 1);
		}
		return s;
	}

	/** the first value the query finds within 5 s (the server saves on its own thread) */
	private static String value(String sql) throws Exception {
		// Up to 50 tries 100 ms apart, locking DB.class like Table.read so queries never overlap
		// the server's.
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			synchronized (DB.class) {
				try (Statement st = DB.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
					if (rs.next()) {
						return rs.getString(1);
					}
				}
			}
		}
		return null;
	}
}
