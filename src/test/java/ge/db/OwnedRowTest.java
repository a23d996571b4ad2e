/*
 * Writes an owned U_prop table, scoped by a where clause to one user, and reads it back with plain
 * SQL through one. one locks DB.class just as SystemTableTest.sql does. New rows, updates and
 * deletes are expected to stay in memory until save. Changing a primary key must move the row to
 * its new key both in the table and in the DB. clean runs before and after each test, so rows or
 * the user's FDB data from a failed run cannot leak into the next.
 */
package ge.db;

import static org.junit.jupiter.api.Assertions.*;

import game.data.bean.U_prop;
import game.data.bean.U_rank_convoy;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** An owned (where-ctor) table written to the DB and read back. */
class OwnedRowTest {
	static final int USER = 1999101;

	static String one(String sql) throws Exception {
		synchronized (DB.class) {
			try (Statement st = DB.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
				// Returns the first column of the first row, or null when no row matches; the
				// asserts use null to mean "not in the DB".
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	@BeforeEach
	@AfterEach
	void clean() throws Exception {
		SystemTableTest.sql("delete from U_prop where userId=" + USER, "delete from U_rank_convoy where userId in (" + USER + "," + (USER + 1) + ")");
		new FDB(USER).delete();
	}

	@Test
	void insertUpdateDelete() throws Exception {
		// Both the FDB and the where string are scoped to USER, so the table only loads and writes
		// that user's rows.
		Table<U_prop> t = new Table<>(new FDB(USER), null, U_prop.class, "userId=" + USER);
		U_prop p = new U_prop(t, 0, USER, (short) 5, (short) 7);
		assertTrue(p.id > 0, "new row gets an id in the constructor");
		assertSame(p, t.get(p.id));
		assertNull(one("select sum from U_prop where id=" + p.id), "not written before save");

		t.save();
		assertEquals("7", one("select sum from U_prop where id=" + p.id));

		p.sum = 9;
		p.update();
		t.save();
		assertEquals("9", one("select sum from U_prop where id=" + p.id));

		// read back by a fresh table
		Table<U_prop> again = new Table<>(new FDB(USER), null, U_prop.class, "userId=" + USER);
		assertEquals(9, again.get(p.id).sum);
		// get() with no argument is expected to return the table's single row here.
		assertEquals(5, again.get().propId);

		again.get(p.id).del();
		assertNull(again.get(p.id));
		assertEquals("9", one("select sum from U_prop where id=" + p.id), "delete waits for save");
		again.save();
		assertNull(one("select sum from U_prop where id=" + p.id));
	}

	@Test
	void primaryKeyChangeMovesTheRow() throws Exception {
		// This table has no FDB; each row is written with its own save, which reports success as
		// true.
		Table<U_rank_convoy> t = new Table<>(null, null, U_rank_convoy.class, "userId in (" + USER + "," + (USER + 1) + ")");
		U_rank_convoy r = new U_rank_convoy(t, USER, "n", 3, (byte) 0, 4);
		assertTrue(r.save());
		r.userId = USER + 1;
		r.update();
		// After update the row is found under the new userId and the old key gives null, before
		// anything is saved.
		assertSame(r, t.get(USER + 1));
		assertNull(t.get(USER));
		assertTrue(r.save());
		assertNull(one("select userId from U_rank_convoy where userId=" + USER));
		assertEquals(String.valueOf(USER + 1), one("select userId from U_rank_convoy where userId=" + (USER + 1)));
	}
}
