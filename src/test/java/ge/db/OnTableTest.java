package ge.db;

import static org.junit.jupiter.api.Assertions.*;

import game.data.bean.U_prop;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Server-side listeners: told the old value, only for the listened columns and events. */
class OnTableTest {

	@Test
	void updateTellsTheOldValue() {
		Table<U_prop> t = new Table<>(U_prop.class, null);
		List<String> events = new ArrayList<>();
		// The events below show this listens to inserts but not deletes, and only to column sum.
		t.addListener(new OnTable<U_prop>(true, false, (byte) U_prop.I.sum) {
			@Override
			public void onInsert(U_prop bean) {
				events.add("insert " + bean.sum);
			}

			@Override
			public void onDelete(U_prop bean) {
				events.add("delete");
			}

			@Override
			public void onUpdate(byte index, U_prop bean, Object oldValue) {
				// oldValue keeps the column's type, Short here.
				events.add("update " + index + " " + oldValue.getClass().getSimpleName() + " " + oldValue + "->" + bean.sum);
			}
		});
		// Constructing the bean inserts it, which gives "insert 7".
		U_prop p = new U_prop(t, 0, 1999201, (short) 5, (short) 7);
		p.propId = 6; // not listened
		p.sum = 10;
		p.update();
		p.update(); // nothing changed since: no event
		p.sum = 99;
		p.revert(); // uncommitted change dropped
		p.update();
		p.del(); // delete not listened
		// Changing propId alone sends nothing, and the revert keeps sum at 10, so there is exactly
		// one update.
		assertEquals(List.of("insert 7", "update 3 Short 7->10"), events);
		assertEquals(10, p.sum);
	}
}
