/*
 * Registers two Sync listeners on a U_prop table named "bag" and checks the three messages each
 * one receives. These are a code-1 snapshot at addListener, a code-2 column update and a code-3
 * delete. Every message starts with the code, the table name and the name given to the table, and
 * head reads and checks that prefix.
 */
package ge.db;

import static org.junit.jupiter.api.Assertions.*;

import game.data.bean.U_prop;

import ge.net.Buffer;
import ge.net.Sync;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Messages to Sync listeners, in the contract layout (codes 1/2/3, only @Map columns). */
class SyncTest {

	/** keeps a readable copy of every message */
	static class Got implements Sync {
		final List<Buffer> all = new ArrayList<>();

		@Override
		public void Send(Buffer b) {
			// The copy lets each listener read its own position, since the same buffer is handed
			// to every listener. flip sets the copy to be read from its start.
			Buffer c = new Buffer();
			c.putBuffer(b);
			c.flip();
			all.add(c);
		}
	}

	static Buffer head(Buffer b, int code) {
		assertEquals(code, b.getCode());
		assertEquals("U_prop", b.getUTF());
		assertEquals("bag", b.getUTF());
		return b;
	}

	@Test
	void rowsUpdateDelete() {
		Table<U_prop> t = new Table<>(U_prop.class, null, "bag");
		U_prop p = new U_prop(t, 0, 1999401, (short) 5, (short) 7);
		Got a = new Got(), b = new Got();
		t.addListener(a);
		t.addListener(b);
		p.sum = 8;
		p.update();
		p.del();

		for (Got g : List.of(a, b)) { // the same buffer reaches every listener
			assertEquals(3, g.all.size());
			Buffer rows = head(g.all.get(0), 1); // snapshot on addListener
			assertFalse(rows.getBoolean());
			// A row count of 1, then the row's @Map columns in order: id, propId 5, sum 7.
			assertEquals(1, rows.getShort());
			assertEquals(p.id, rows.getInt()); // userId (Map=false) is not sent
			assertEquals(5, rows.getShort());
			assertEquals(7, rows.getShort());
			assertEquals(0, rows.remaining());

			Buffer up = head(g.all.get(1), 2);
			assertEquals(p.id, up.getInt());
			// The number of changed columns, then each column's index and new value; here sum's
			// index and 8 as a short.
			assertEquals(1, up.getByte());
			assertEquals(U_prop.I.sum, up.getByte());
			assertEquals(8, up.getShort());
			assertEquals(0, up.remaining());

			Buffer del = head(g.all.get(2), 3);
			// The count of deleted rows, then the key of each one.
			assertEquals(1, del.getShort());
			assertEquals(p.id, del.getInt());
			assertEquals(0, del.remaining());
		}
	}
}
