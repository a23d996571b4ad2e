/*
 * Builds a user's rows through UserData without saving, then calls FDB.forget to stand for a
 * stopped process, so only the online/<id> journal remains. UserData.WriteBack, as run at a start,
 * is expected to apply that journal to the DB for inserted, updated and deleted rows alike, and
 * then remove the file. The second test starts from a journal whose last line is cut off and
 * checks that a row added afterwards is still read back. clean deletes the DB rows and the FDB
 * data before and after each test.
 */
package ge.db;

import static org.junit.jupiter.api.Assertions.*;

import game.data.UserData;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_prop;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Changes of a user that was never saved survive in online/<id> and are written to the DB at the next start. */
class WriteBackTest {
	static final int USER = 1999301;

	@BeforeEach
	@AfterEach
	void clean() throws Exception {
		SystemTableTest.sql("delete from U_attribute where userId=" + USER, "delete from U_data where userId=" + USER,
			"delete from U_prop where userId=" + USER);
		new FDB(USER).delete();
	}

	@Test
	void journalWrittenBackAtStart() throws Exception {
		UserData d = new UserData(USER, null);
		// The array is sized by the table's column count and filled at the indexes from
		// U_attribute.I; any column not set stays null.
		Object[] a = new Object[d.u_attribute.cols];
		a[U_attribute.I.userId] = USER;
		a[U_attribute.I.nickname] = "wb";
		a[U_attribute.I.careerId] = 1;
		a[U_attribute.I.lv] = 1;
		a[U_attribute.I.sceneId] = 1001;
		new U_attribute(d.u_attribute, a);
		new U_data(d.u_data, new Object[] { USER });
		U_prop p = new U_prop(d.u_prop, 0, USER, (short) 5, (short) 7);
		p.sum = 8;
		p.update();
		// This row is created and deleted before any save, so after the write-back its id must not
		// exist in the DB.
		U_prop gone = new U_prop(d.u_prop, 0, USER, (short) 6, (short) 1);
		gone.del();

		// the process stops here without saving: only the journal is left
		FDB.forget();
		assertTrue(new File(FDB.ONLINE, String.valueOf(USER)).isFile());
		// Before WriteBack nothing has reached the DB; the changes exist only in the journal file.
		assertNull(OwnedRowTest.one("select userId from U_attribute where userId=" + USER));

		UserData.WriteBack();

		assertEquals("1001", OwnedRowTest.one("select sceneId from U_attribute where userId=" + USER));
		assertEquals(String.valueOf(USER), OwnedRowTest.one("select userId from U_data where userId=" + USER));
		assertEquals("8", OwnedRowTest.one("select sum from U_prop where id=" + p.id));
		assertNull(OwnedRowTest.one("select id from U_prop where id=" + gone.id));
		assertFalse(new File(FDB.ONLINE, String.valueOf(USER)).exists(), "journal removed once written back");
	}

	@Test
	void changeAfterAHalfWrittenLineSurvives() throws Exception {
		File f = new File(FDB.ONLINE, String.valueOf(USER));
		f.getParentFile().mkdirs();
		// One line with no line end, standing for a write cut off by a crash.
		Files.write(f.toPath(), "U_prop\t+1\tN\t1".getBytes(StandardCharsets.UTF_8)); // the crash cut this line
		FDB.forget();
		U_prop p = new U_prop(new Table<>(new FDB(USER), null, U_prop.class, "userId=" + USER), 0, USER, (short) 5, (short) 7);

		// the process stops again: the next start reads the journal
		FDB.forget();
		// A fresh table after another forget can only find the row through the journal.
		U_prop back = new Table<>(new FDB(USER), null, U_prop.class, "userId=" + USER).get(p.id);
		assertNotNull(back, "the new row is in the journal");
		assertEquals(7, back.sum);
	}
}
