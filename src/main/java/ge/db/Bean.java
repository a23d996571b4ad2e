package ge.db;

import ge.GE;
import ge.annotation.Delete;
import ge.annotation.Exclude;
import ge.annotation.Insert;
import ge.annotation.Map;
import ge.annotation.PrimaryKey;
import ge.annotation.SyncKey;
import ge.annotation.Type;
import ge.annotation.Types;
import ge.annotation.Update;
import ge.log.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 *	一行数据：公有字段 = 列（按 I 接口的顺序）。
 *	字段赋值后 update() 提交；save() 立即写数据库。
 */
public abstract class Bean {
	/**
	 * write() turns NEW and DIRTY rows into CLEAN and handles DELETED rows by removing the
	 * database row.
	 */
	static final byte NEW = 0, CLEAN = 1, DIRTY = 2, DELETED = 3;

	Table<?> table;
	/** 最后一次提交的值（update 的对比基准, revert 的来源） */
	Object[] old;
	byte state = NEW;
	/** 数据库中这一行的主键值；null = 不在数据库中 */
	Object dbKey;
	/** 崩溃日志(FDB)中的键 */
	String jkey;

	protected Bean() {
	}

	/** 新行：赋值，int 主键为 0 时分配新 id，加入表（通知监听者） */
	protected Bean(Table<?> table, Object... values) {
		this.table = table;
		Meta m = Meta.of(getClass());
		m.set(this, values);
		// Only an int primary key is assigned automatically, and only when the given value is 0;
		// the next id then comes from GE.DBKey.
		if (m.autoKey && (Integer) m.get(this, m.pk) == 0) {
			int id = GE.DBKey(getClass());
			// For the first auto id of each class, ids are drawn until one is above the highest id
			// reserved in the crash log. With reserved 57 and first id 55, the draws are 55, 56,
			// 57 and then 58. Later rows skip this check.
			if (!m.reserved) {
				// 崩溃日志里还没写入数据库的新行占用的 id 不能再分配
				int r = FDB.reserved(m.name);
				while (id <= r) {
					id = GE.DBKey(getClass());
				}
				m.reserved = true;
			}
			m.set(this, m.pk, id);
		}
		// old is captured after id assignment, so the first write inserts the final key.
		old = m.values(this);
		table.insert(this);
	}

	/** 从表的崩溃日志记录 pos 重建一行（由 Table 在加载时调用，尚未加入表） */
	protected Bean(Table<?> table, int pos) {
		this.table = table;
		Meta m = Meta.of(getClass());
		m.set(this, table.record(pos));
		// Leaves state NEW and dbKey null, so a row rebuilt from the journal is inserted by its
		// next write.
		old = m.values(this);
	}

	/** 从数据库读出的行（由 Table 加入表，不通知） */
	protected Bean(Object[] values, Table<?> table) {
		this.table = table;
		Meta m = Meta.of(getClass());
		m.set(this, values);
		old = m.values(this);
		state = CLEAN;
		// dbKey is taken from old so that write() can detect a later change of primary key.
		dbKey = old[m.pk];
	}

	/** 立即写数据库（先 update）；SQL 出错返回 false */
	public boolean save() {
		synchronized (table) {
			// update() runs first, under the same table lock, so the changes are committed before
			// write() reads old.
			update();
			boolean ok = write();
			table.flushJournal();
			return ok;
		}
	}

	/** 提交字段修改：通知监听者、客户端，写日志 */
	public void update() {
		table.update(this);
	}

	/** 删除这一行（下次保存时删除数据库中的行） */
	public void del() {
		table.remove(this, true);
	}

	/** 只从内存中去掉这一行 */
	public void clear() {
		table.drop(this);
	}

	/** 放弃未提交的字段修改 */
	public void revert() {
		// Restores the fields from old, meaning the values at the last commit.
		Meta.of(getClass()).set(this, old);
	}

	public Object get(int index) {
		return Meta.of(getClass()).get(this, index);
	}

	public void set(int index, Object value) {
		Meta.of(getClass()).set(this, index, value);
	}

	@Override
	public String toString() {
		Object[] v = Meta.of(getClass()).values(this);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(v[i]);
		}
		return sb.toString();
	}

	/** 按状态写数据库（调用者持有表锁）；成功后清除崩溃日志中的这一行 */
	boolean write() {
		Meta m = Meta.of(getClass());
		// Writes old rather than the live fields, so edits not yet committed are not saved.
		Object[] v = old;
		try {
			// Locking DB.class serializes all statements over the shared connection.
			synchronized (DB.class) {
				Connection c = DB.connection();
				switch (state) {
				case NEW:
					m.insert(c, v);
					break;
				case DIRTY:
					// Same key: the row is updated in place, and an insert follows if 0 rows
					// matched. Changed key: the row under the old key is deleted and the new key
					// inserted, so key 5 changed to 9 deletes 5 and then inserts 9.
					if (Objects.equals(dbKey, v[m.pk])) {
						if (m.update(c, v) == 0) {
							m.insert(c, v);
						}
					} else {
						m.delete(c, dbKey);
						m.insert(c, v);
					}
					break;
				case DELETED:
					// A row that was never written has a null dbKey and needs no SQL.
					if (dbKey != null) {
						m.delete(c, dbKey);
					}
					break;
				default:
					break;
				}
			}
		} catch (SQLException e) {
			// On an SQL error, state, dbKey and jkey are left unchanged, so a later save writes
			// the row again.
			Log.Error("save " + m.name + "(" + this + "): " + e.getMessage());
			return false;
		}
		if (state == DELETED) {
			dbKey = null;
			// After a deleted row is written, it is reported back to the table and no longer has a
			// database key.
			table.written(this);
		} else {
			state = CLEAN;
			dbKey = v[m.pk];
		}
		if (jkey != null) {
			// The crash-log entry is dropped only after the database write succeeds.
			table.fdb.drop(m.name, jkey);
		}
		jkey = null;
		return true;
	}

	/** 一种 Bean 的反射信息 */
	static final class Meta {
		private static final ConcurrentHashMap<Class<?>, Meta> all = new ConcurrentHashMap<Class<?>, Meta>();

		final String name;
		final Field[] fields;
		final Type[] types;
		final int pk;
		final int[] keys;
		final boolean[] map;
		final boolean exclude;
		final boolean autoKey;
		/** 已越过崩溃日志中的 id */
		volatile boolean reserved;
		final HashMap<String, Integer> index = new HashMap<String, Integer>();
		final String insert, update, delete;
		/** @Update 中每个 ? 对应的列 */
		final int[] updateCols;
		final Constructor<?> newCtor, loadCtor, posCtor;

		static Meta of(Class<?> c) {
			// computeIfAbsent builds the Meta for each class only once.
			return all.computeIfAbsent(c, Meta::new);
		}

		private Meta(Class<?> c) {
			name = c.getSimpleName();
			// Column order comes from the constants of I, not from the order of field
			// declarations.
			fields = columns(c);
			for (int i = 0; i < fields.length; i++) {
				fields[i].setAccessible(true);
				index.put(fields[i].getName(), i);
			}
			types = c.getAnnotation(Types.class).value();
			pk = c.getAnnotation(PrimaryKey.class).value()[0];
			keys = c.getAnnotation(SyncKey.class).value();
			map = c.getAnnotation(Map.class).value();
			exclude = c.isAnnotationPresent(Exclude.class);
			// Auto-assigned ids apply only when the primary key field is a primitive int.
			autoKey = fields[pk].getType() == int.class;
			insert = c.getAnnotation(Insert.class).value();
			update = c.getAnnotation(Update.class).value();
			delete = c.getAnnotation(Delete.class).value();
			// @Update：先是主键以外的列（按顺序），最后是主键
			updateCols = new int[fields.length];
			// With 4 columns and pk 0, updateCols becomes 1,2,3,0. The loop fills fields.length-1
			// slots, and the last slot receives the key.
			for (int i = 0, n = 0; i < fields.length; i++) {
				if (i != pk) updateCols[n++] = i;
			}
			updateCols[fields.length - 1] = pk;
			newCtor = ctor(c, Table.class, Object[].class);
			loadCtor = ctor(c, Object[].class, Table.class);
			posCtor = ctor(c, Table.class, int.class);
		}

		private static Constructor<?> ctor(Class<?> c, Class<?>... args) {
			try {
				Constructor<?> k = c.getDeclaredConstructor(args);
				k.setAccessible(true);
				return k;
			} catch (Exception e) {
				// A missing constructor is stored as null, so a bean class need not declare all
				// three.
				return null;
			}
		}

		/** 列 = 公有实例字段，顺序取自嵌套接口 I */
		private static Field[] columns(Class<?> c) {
			for (Class<?> i : c.getDeclaredClasses()) {
				if (i.getSimpleName().equals("I")) {
					try {
						Field[] order = new Field[i.getFields().length];
						for (Field f : i.getFields()) {
							order[((Number) f.get(null)).intValue()] = c.getField(f.getName());
						}
						return order;
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			throw new IllegalStateException("no interface I in " + c);
		}

		Object get(Object bean, int i) {
			try {
				return fields[i].get(bean);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		void set(Object bean, int i, Object v) {
			try {
				// The value passes through Fill.convert with the column's Type before it is
				// assigned.
				fields[i].set(bean, Fill.convert(v, types[i]));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		/** 按列赋值；缺少的列 = 0 / "" */
		void set(Object bean, Object[] values) {
			// When the values array is shorter than the column list, the trailing columns are set
			// from null.
			for (int i = 0; i < fields.length; i++) {
				set(bean, i, i < values.length ? values[i] : null);
			}
		}

		Object[] values(Object bean) {
			Object[] v = new Object[fields.length];
			for (int i = 0; i < v.length; i++) {
				v[i] = get(bean, i);
			}
			return v;
		}

		void insert(Connection c, Object[] v) throws SQLException {
			exec(c, insert, v, null);
		}

		int update(Connection c, Object[] v) throws SQLException {
			return exec(c, update, v, updateCols);
		}

		void delete(Connection c, Object key) throws SQLException {
			exec(c, delete, new Object[] { key }, null);
		}

		private int exec(Connection c, String sql, Object[] v, int[] cols) throws SQLException {
			try (PreparedStatement ps = c.prepareStatement(sql)) {
				// An insert binds every value in column order, an update binds through updateCols,
				// and a delete binds only the single key.
				int n = cols == null ? v.length : cols.length;
				for (int i = 0; i < n; i++) {
					ps.setObject(i + 1, v[cols == null ? i : cols[i]]);
				}
				return ps.executeUpdate();
			}
		}
	}
}
