/*
 * Groups the Table objects held in the concrete class's public instance fields, so that they can
 * be loaded, saved, cleared, filled or sent as one unit. Tables keep the order in which
 * getDeclaredFields returns them. Each table can be found by its field name and by its bean name,
 * both lowercased.
 */
package ge.db;

import ge.log.Log;
import ge.net.Sync;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	一组表：子类的公有 Table 字段（声明顺序），子类构造的最后调用 init()。
 */
public abstract class TData {
	private final List<Table<?>> tables = new ArrayList<Table<?>>();
	private final HashMap<String, Table<?>> names = new HashMap<String, Table<?>>();

	/** 收集子类的公有 Table 字段 */
	protected void init() {
		// getDeclaredFields sees only the runtime class's own fields, not those inherited from
		// intermediate superclasses.
		for (Field f : getClass().getDeclaredFields()) {
			int mod = f.getModifiers();
			if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && Table.class.isAssignableFrom(f.getType())) {
				try {
					Table<?> t = (Table<?>) f.get(this);
					// Null fields are skipped, so init() must run after the tables are assigned. A
					// table held in two fields is kept once.
					if (t != null && !tables.contains(t)) {
						tables.add(t);
						names.put(f.getName().toLowerCase(), t);
					}
				} catch (IllegalAccessException e) {
					Log.Error("TData.init " + f + ": " + e);
				}
			}
		}
		for (Table<?> t : tables) {
			// Bean names are added after field names, so a field name wins when the two collide.
			names.putIfAbsent(t.meta.name.toLowerCase(), t);
		}
	}

	/** 所有的表（init 的顺序） */
	List<Table<?>> tables() {
		return tables;
	}

	public void load() {
		for (Table<?> t : tables) {
			t.load();
		}
	}

	/** 保存所有者的数据库表（where 构造的） */
	public void save() {
		saveAll();
	}

	/** save()；全部写成功返回 true */
	boolean saveAll() {
		boolean ok = true;
		for (Table<?> t : tables) {
			if (t.persistent) {
				// Non-short-circuit &= keeps saving the remaining tables after one fails.
				ok &= t.saveAll();
			}
		}
		return ok;
	}

	/** 释放内存 */
	public void clear() {
		for (Table<?> t : tables) {
			t.clear();
		}
	}

	protected void fill(Fill fill, Map<String, Object> params) {
		if (fill != null) {
			// A null map becomes empty, so <if> tests compare against "null" and ${...}
			// placeholders become empty.
			fill.apply(this, params == null ? new HashMap<String, Object>() : params);
		}
	}

	/** 按字段名或 Bean 名（不区分大小写）找表；没有则 null */
	public Table<?> table(String name) {
		return name == null ? null : names.get(name.toLowerCase());
	}

	/** 把每张（不排除的）表整张发给 s */
	public void Get(Sync s) {
		for (Table<?> t : tables) {
			if (!t.meta.exclude) {
				t.Get(s);
			}
		}
	}
}
