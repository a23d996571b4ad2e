/*
 * Inserts test rows into S_const, S_const_str and S_skill_lv_active once, removes them after all
 * tests, and reads them back through Table. get(boolean, conditions...) combines "field op value"
 * strings with AND when true and OR when false, and "!" is used as not-equal. Composite keys are
 * looked up as their parts joined by "-", so type 120 with id -101 becomes "120--101". sql runs
 * statements on the shared connection under the DB.class lock.
 */
package ge.db;

import static org.junit.jupiter.api.Assertions.*;

import game.data.bean.S_const;
import game.data.bean.S_const_str;
import game.data.bean.S_skill_lv_active;

import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A system table read from the DB: key, composite key, conditions; a row saved by its whole key. Rows use keys real data does not use. */
class SystemTableTest {

	static void sql(String... stmts) throws Exception {
		synchronized (DB.class) {
			try (Statement st = DB.connection().createStatement()) {
				for (String s : stmts) {
					st.executeUpdate(s);
				}
			}
		}
	}

	@BeforeAll
	static void rows() throws Exception {
		// Deleting first keeps rows left by an aborted run from clashing with the inserts.
		clean();
		sql("insert into S_const values(990001,10),(990002,20),(990003,30)",
			"insert into S_const_str values(120,-100,'a\tb'),(120,-101,'c'),(121,-102,'d')",
			"insert into S_skill_lv_active values(-1,-5,5,0,0,1,0,3),(-2,-5,6,0,0,1,0,3)");
	}

	@AfterAll
	static void clean() throws Exception {
		// The ranges cover exactly the keys inserted in rows.
		sql("delete from S_const where type between 990001 and 990003", "delete from S_const_str where id between -102 and -100",
			"delete from S_skill_lv_active where skillId<0");
	}

	@Test
	void byKeyAndByConditions() {
		Table<S_const> t = new Table<>(S_const.class);
		// not loaded yet: the first read loads it
		assertEquals(20, t.get(990002).value);
		assertNull(t.get(990009));

		// 990002 and 990003 pass type>990001, but only 990002 also has value<30, so exactly one
		// row remains.
		Array<S_const> and = t.get(true, "type>990001", "value<30", "type<990004");
		assertEquals(1, and.size());
		assertEquals(990002, and.get(0).type);

		Array<S_const> or = t.get(false, "type=990001", "type=990003");
		// Desc sorts in place by the named field, largest first, so 990003 (value 30) comes before
		// 990001 (value 10).
		or.Desc("value");
		assertEquals(2, or.size());
		assertEquals(990003, or.get(0).type);

		// Three rows fall in the type range, and value!20 drops 990002, which leaves 2.
		assertEquals(2, t.get(true, "type>990000", "type<990004", "value!20").size());
		// a condition on a field the bean does not have is ignored
		assertEquals(3, t.get(true, "noSuchField=5", "type>990000", "type<990004").size());
	}

	/**
	 * A public class with a public field, sorted by its field name through Array's Asc and Desc.
	 */
	public static class Score {
		public double value;

		Score(double value) {
			this.value = value;
		}
	}

	@Test
	void sortByFractions() {
		Array<Score> a = new Array<Score>();
		for (double d : new double[] { 1.5, 1.2, 1.9 }) {
			a.add(new Score(d));
		}
		// The values differ only in their fractions (1.2, 1.5, 1.9), so the order is correct only
		// if the sort compares the full double.
		a.Asc("value");
		assertEquals(1.2, a.get(0).value);
		assertEquals(1.9, a.get(2).value);
		a.Desc("value");
		assertEquals(1.9, a.get(0).value);
		assertEquals(1.2, a.get(2).value);
	}

	@Test
	void compositeSyncKey() {
		Table<S_const_str> t = new Table<>(S_const_str.class);
		// Loaded explicitly here, unlike byKeyAndByConditions, which relies on the first read to
		// load.
		t.load();
		S_const_str s = t.get(120 + "-" + (-101));
		assertNotNull(s);
		assertEquals("c", s.str);
		assertEquals("a\tb", t.get("120--100").str);
		assertNull(t.get("121--100"));
		// Both type-120 rows, with ids -100 and -101, are below -99, giving 2.
		assertEquals(2, t.get(true, "type=120", "id<-99").size());
	}

	@Test
	void savingOneSkillsLevelKeepsTheOtherSkills() throws Exception {
		Table<S_skill_lv_active> t = new Table<>(S_skill_lv_active.class);
		S_skill_lv_active s = t.get("-1--5");
		s.useMp = 7;
		// The row is saved by its whole key, skillId -1 and lv -5. The other skill at the same lv
		// must keep its inserted useMp of 6.
		assertTrue(s.save());
		assertEquals("7", OwnedRowTest.one("select useMp from S_skill_lv_active where skillId=-1 and lv=-5"));
		assertEquals("6", OwnedRowTest.one("select useMp from S_skill_lv_active where skillId=-2 and lv=-5"));
	}
}
