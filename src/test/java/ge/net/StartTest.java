/*
 * Checks that GE.Start leaves each Stop test bean with exactly one instance, and that GE.DBKey
 * continues keys after the rows already in a table; max reads the current column maximum.
 */
package ge.net;

import static org.junit.jupiter.api.Assertions.*;

import ge.GE;
import ge.db.DB;
import ge.net.app.Beans;
import ge.net.app.TestServer;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** GE.Start's start-up data and GE.DBKey against the MariaDB of db/db.sh. */
class StartTest {

	@Test
	void startCreatesStopsOnceSoEveryOnStopRuns() throws Exception {
		// Only the first call in the JVM starts the server, so each count stays 1 even when other
		// tests started it earlier.
		TestServer.start();
		assertEquals(1, Beans.Counted.created, "public Stop without its own instance gets one");
		assertEquals(1, Beans.Single.created, "self-instantiating Stop is not created twice");
	}

	static int max(String sql) throws Exception {
		synchronized (DB.class) {
			try (Statement st = DB.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	@Test
	void dbKeyContinuesAfterTheTableMaximum() throws Exception {
		int first = GE.DBKey(Beans.U_prop.class);
		assertEquals(max("select max(id) from U_prop") + 1, first);
		assertEquals(first + 1, GE.DBKey(Beans.U_prop.class));
		assertTrue(GE.DBKey(Beans.U_attribute.class) > Math.max(100000, max("select max(userId) from U_attribute")));
		assertEquals(1, GE.DBKey(Beans.T_memory_only.class), "no table: counts from 0");
	}
}
