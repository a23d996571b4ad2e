/*
 * ArrayList whose get returns null outside 0..size-1 instead of throwing. Asc and Desc sort by one
 * or more public numeric fields, comparing them in the given order. The fields are looked up on
 * the first element's class, and the stable list sort keeps ties in their prior order.
 */
package ge.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

/**
 *	查询结果；get 取不到的下标给 null；Asc/Desc 按公有数值字段稳定排序（多个字段依次比较）
 */
public class Array<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public Array() {
	}

	@Override
	public T get(int index) {
		return index >= 0 && index < size() ? super.get(index) : null;
	}

	public void Asc(String... fields) {
		sort(fields, 1);
	}

	public void Desc(String... fields) {
		sort(fields, -1);
	}

	private void sort(String[] names, final int dir) {
		// With fewer than two elements nothing is sorted, and no field names are checked.
		if (size() < 2) {
			return;
		}
		final Field[] fs = new Field[names.length];
		try {
			Class<?> c = get(0).getClass();
			for (int i = 0; i < names.length; i++) {
				fs[i] = c.getField(names[i]);
			}
		} catch (NoSuchFieldException e) {
			// An unknown field name surfaces as IllegalArgumentException carrying the field name.
			throw new IllegalArgumentException(e.getMessage());
		}
		sort(new Comparator<T>() {
			@Override
			public int compare(T a, T b) {
				try {
					for (Field f : fs) {
						// Values are compared as doubles, and multiplying by dir (1 or -1)
						// reverses the order for Desc; a non-Number field causes
						// ClassCastException.
						int r = Double.compare(((Number) f.get(a)).doubleValue(), ((Number) f.get(b)).doubleValue());
						if (r != 0) {
							return r * dir;
						}
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				return 0;
			}
		});
	}
}
