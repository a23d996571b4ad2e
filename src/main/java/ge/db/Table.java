/*
 * Keeps one table's rows in memory in insertion order and indexes them by their key columns. The
 * rows are loaded once from a SQL query, and for owner tables the crash journal then overrides
 * what the database returned. Beans report their own inserts, updates and deletes through insert,
 * update and remove. Each of these updates rows and index, writes a journal entry under the row's
 * jkey, adds a LogFile record, calls the OnTable callbacks and pushes a binary message to every
 * registered Sync. saveAll writes pending deletes and changed rows, then drops the journal only if
 * every write succeeded and the table is loaded. Public operations synchronize on the table, while
 * both listener lists are copy-on-write so sending can drop closed clients mid-loop.
 */
package ge.db;

import ge.annotation.Type;
import ge.log.Log;
import ge.log.LogFile;
import ge.net.Application;
import ge.net.Buffer;
import ge.net.Sync;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *	一张表在内存中的行（插入顺序），按 SyncKey 索引（组合键 "a-b"）。
 *	四种：Table(c) 系统表；Table(c, sql[, alias]) 自定义查询（sql 为 null/"" = 只在内存）；
 *	Table(fdb, log, c, where) 所有者的数据库行，TData.save() 写回，修改记入 fdb 与 log。
 *	修改推送给 Sync 监听者（消息 1 行 / 2 修改 / 3 删除），服务器端监听者为 OnTable。
 */
public class Table<T extends Bean> {
	/** 同步消息 */
	private static final int ROWS = 1, UPDATE = 2, DELETE = 3;
	/** 日志代码 */
	private static final int LOG_INSERT = 1, LOG_UPDATE = 2, LOG_DELETE = 3;

	public final Class<T> c;
	public final int cols;
	public final Type[] types;
	/**
	 * Primary-key column, used to give new rows their journal key and to match database rows
	 * against rows already in memory.
	 */
	public final int pkindex;
	/**
	 * Columns that form the SyncKey, which key() joins with '-' and which DELETE and UPDATE
	 * messages carry.
	 */
	public final int[] keys;

	/**
	 * Reflection data for the bean class: fields, types, constructors, which columns go to clients
	 * (map) and whether sending is off entirely (exclude).
	 */
	final Bean.Meta meta;
	/**
	 * Crash journal; it is null for system and query tables, so journal, recover and unrecovered
	 * do nothing for them.
	 */
	final FDB fdb;
	private final LogFile log;
	/**
	 * Null means the table lives only in memory: read only marks it loaded, and saveAll returns
	 * true at once.
	 */
	private final String sql;
	private final String alias;
	/** where 构造：TData.save() 写回的表 */
	final boolean persistent;
	/**
	 * Set at the start of read and cleared again on a SQL failure, so the next access retries;
	 * clear also resets it.
	 */
	private boolean loaded;
	private final LinkedHashSet<T> rows = new LinkedHashSet<T>();
	/**
	 * When several rows share a key, the last one put wins, and unindex keeps that rule when one
	 * of them leaves.
	 */
	private final HashMap<String, T> index = new HashMap<String, T>();
	/** 等待从数据库删除的行 */
	private final LinkedHashSet<Bean> deleted = new LinkedHashSet<Bean>();
	/**
	 * Copy-on-write so send can remove closed listeners while it iterates.
	 */
	private final CopyOnWriteArrayList<Sync> syncs = new CopyOnWriteArrayList<Sync>();
	private final CopyOnWriteArrayList<OnTable<T>> listeners = new CopyOnWriteArrayList<OnTable<T>>();
	/** 加载时的崩溃日志记录，供 Bean(Table,int) */
	private List<Object[]> records;

	public Table(Class<T> c) {
		// A system table loads every row of the table named after the class, with no journal and
		// no log.
		this(null, null, c, "select * from " + c.getSimpleName(), null, false);
	}

	public Table(Class<T> c, String sql) {
		this(c, sql, null);
	}

	public Table(Class<T> c, String sql, String alias) {
		// A null or blank query makes the table memory-only.
		this(null, null, c, sql == null || sql.trim().isEmpty() ? null : sql, alias, false);
	}

	public Table(FDB fdb, LogFile log, Class<T> c, String where) {
		// The where text is appended unchanged; only this form sets persistent.
		this(fdb, log, c, "select * from " + c.getSimpleName() + " where " + where, null, true);
	}

	private Table(FDB fdb, LogFile log, Class<T> c, String sql, String alias, boolean persistent) {
		this.c = c;
		this.meta = Bean.Meta.of(c);
		this.cols = meta.fields.length;
		this.types = meta.types;
		this.pkindex = meta.pk;
		this.keys = meta.keys;
		this.fdb = fdb;
		this.log = log;
		this.sql = sql;
		this.alias = alias == null ? "" : alias;
		this.persistent = persistent;
	}

	// ---------------------------------------------------------------- load

	/** 从数据库加载（只一次；只在内存的表什么也不做） */
	public synchronized void load() {
		if (!loaded) {
			read();
		}
	}

	/** 丢掉内存中的行，重新加载 */
	public synchronized void forceLoad() {
		clear();
		read();
	}

	/**
	 * Must run with the table lock held, as load and forceLoad do.
	 */
	private void read() {
		loaded = true;
		if (sql == null) {
			return;
		}
		// 内存中已有（新插入/已删除）的行优先
		Set<String> have = new HashSet<String>();
		for (T t : rows) {
			have.add(String.valueOf(t.old[pkindex]));
			if (t.dbKey != null) {
				have.add(String.valueOf(t.dbKey));
			}
		}
		for (Bean b : deleted) {
			have.add(String.valueOf(b.dbKey));
		}
		List<Object[]> list = new ArrayList<Object[]>();
		try {
			// The shared connection is used only under the DB.class lock.
			synchronized (DB.class) {
				try (Statement st = DB.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
					// Only as many columns as both sides have are read, so bean columns past the
					// result set stay null. For example, 6 fields against a 4-column result leave
					// v[4] and v[5] null.
					int n = Math.min(cols, rs.getMetaData().getColumnCount());
					while (rs.next()) {
						Object[] v = new Object[cols];
						for (int i = 0; i < n; i++) {
							v[i] = column(rs, i + 1, types[i]);
						}
						list.add(v);
					}
				}
			}
		} catch (SQLException e) {
			// On failure the rows already in memory are kept and loaded is reset, so the next call
			// tries the query again.
			loaded = false;
			Log.Error("load " + meta.name + ": " + e.getMessage() + " [" + sql + "]");
			return;
		}
		for (Object[] v : list) {
			// A row whose constructor throws comes back null and is dropped.
			T t = newBean(meta.loadCtor, v, this);
			if (t != null && !have.contains(String.valueOf(t.old[pkindex]))) {
				rows.add(t);
			}
		}
		if (fdb != null) {
			recover();
		}
		// The index is rebuilt only after recovery, so it reflects the final set of rows.
		index.clear();
		for (T t : rows) {
			index.put(key(t.old), t);
		}
	}

	/**
	 * Byte, Short and Int columns go through the JDBC number getters, so SQL NULL gives 0. Every
	 * other type is read as text, with NULL turned into "".
	 */
	private static Object column(ResultSet rs, int i, Type type) throws SQLException {
		switch (type) {
		case Byte: return (byte) rs.getInt(i);
		case Short: return rs.getShort(i);
		case Int: return rs.getInt(i);
		default:
			String s = rs.getString(i);
			return s == null ? "" : s;
		}
	}

	/** 用崩溃日志覆盖加载的行：日志优先，X = 已删除 */
	private void recover() {
		List<String[]> entries = fdb.entries(meta.name);
		if (entries.isEmpty()) {
			return;
		}
		HashMap<String, T> byPk = new HashMap<String, T>();
		for (T t : rows) {
			byPk.put(String.valueOf(t.old[pkindex]), t);
		}
		records = new ArrayList<Object[]>();
		try {
			for (String[] e : entries) {
				String jk = e[0];
				char st = e[1].isEmpty() ? 'X' : e[1].charAt(0);
				// The first character of the jkey ('=' or '+', see journal) is dropped, and the
				// rest is looked up against each loaded row's primary key.
				T cur = byPk.get(jk.substring(1));
				// A delete entry takes the row out of memory, and queues it for a database delete
				// only if it came from the database.
				if (st == 'X') {
					if (cur != null) {
						rows.remove(cur);
						cur.state = Bean.DELETED;
						cur.jkey = jk;
						if (cur.dbKey != null) {
							deleted.add(cur);
						}
					}
					continue;
				}
				// An entry whose value count differs from the column count is skipped.
				if (e.length - 2 != cols) {
					continue;
				}
				Object[] v = new Object[cols];
				for (int i = 0; i < cols; i++) {
					v[i] = Fill.valueOf(e[i + 2], types[i]);
				}
				if (cur != null) {
					// The journal values replace the loaded ones, and the row becomes NEW if it
					// was never in the database, otherwise DIRTY, so that save writes it.
					meta.set(cur, v);
					cur.old = meta.values(cur);
					cur.state = cur.dbKey == null ? Bean.NEW : Bean.DIRTY;
					cur.jkey = jk;
				} else {
					// A row that exists only in the journal is built through posCtor(this, pos),
					// which reads its values back through record(pos).
					records.add(v);
					T t = newBean(meta.posCtor, this, records.size() - 1);
					if (t != null) {
						t.state = Bean.NEW;
						t.jkey = jk;
						rows.add(t);
					}
				}
			}
		} finally {
			// records only exists during recover; record() is usable only from constructors called
			// there.
			records = null;
		}
	}

	Object[] record(int pos) {
		return records.get(pos);
	}

	@SuppressWarnings("unchecked")
	private T newBean(java.lang.reflect.Constructor<?> k, Object a, Object b) {
		try {
			return (T) k.newInstance(a, b);
		} catch (Exception e) {
			Log.Error("new " + meta.name + ": " + e);
			return null;
		}
	}

	// ---------------------------------------------------------------- read

	/** 第一行 */
	public synchronized T get() {
		load();
		return rows.isEmpty() ? null : rows.iterator().next();
	}

	/** 按 SyncKey 取一行 */
	public synchronized T get(int key) {
		load();
		return index.get(String.valueOf(key));
	}

	/** 按 SyncKey 取一行；组合键为 "a-b" */
	public synchronized T get(String key) {
		load();
		return index.get(key);
	}

	/** 满足全部(all)或任一条件的行（新数组，按插入顺序）；没有条件 = 所有行 */
	public synchronized Array<T> get(boolean all, String... conds) {
		load();
		Cond[] cs = conds(conds);
		Array<T> list = new Array<T>();
		for (T t : rows) {
			if (match(t, all, cs)) {
				list.add(t);
			}
		}
		return list;
	}

	/** 快照上的迭代器（可以在循环中删除） */
	public synchronized Iterator<T> it() {
		load();
		return new ArrayList<T>(rows).iterator();
	}

	public synchronized short size() {
		load();
		return (short) rows.size();
	}

	// ---------------------------------------------------------------- write

	/** 删除所有行，监听者收到清空（表为空也发） */
	public synchronized void del() {
		for (T t : new ArrayList<T>(rows)) {
			remove(t, false);
		}
		send(rows(true, Collections.<T>emptyList()), null);
	}

	/** 按 SyncKey 删除一行 */
	public synchronized void del(int key) {
		// Goes through the bean's own del(), not straight to remove.
		T t = get(key);
		if (t != null) {
			t.del();
		}
	}

	/** 删除满足条件的行 */
	public synchronized void del(boolean all, String... conds) {
		for (T t : get(all, conds)) {
			t.del();
		}
	}

	/** 只在内存中丢掉所有行（不删数据库、不通知），下次读时重新加载 */
	public synchronized void clear() {
		rows.clear();
		index.clear();
		deleted.clear();
		loaded = false;
	}

	/** 把新增、修改、删除写入数据库，清除崩溃日志中的这张表 */
	public void save() {
		saveAll();
	}

	/** save()；全部写成功返回 true */
	synchronized boolean saveAll() {
		if (sql == null) {
			return true;
		}
		boolean ok = true;
		for (Bean b : new ArrayList<Bean>(deleted)) {
			ok &= b.write();
		}
		for (T t : rows) {
			if (t.state != Bean.CLEAN) {
				ok &= t.write();
			}
		}
		if (fdb != null) {
			// The journal is dropped only when every write succeeded and the table is loaded. If
			// the table is not loaded, its journal entries have not been merged in yet.
			if (ok && loaded) {
				fdb.dropAll(meta.name);
			}
			fdb.flush();
		}
		return ok;
	}

	/** 把 target 换成本表中满足条件的行的拷贝 */
	public synchronized void view(Table<T> target, boolean all, String... conds) {
		Array<T> list = get(all, conds);
		target.del();
		for (T t : list) {
			newBean(meta.newCtor, target, t.old.clone());
		}
	}

	/** 按值插入或（SyncKey 已存在时）修改给出的列：Fill 用 */
	synchronized void fill(Object[] v, boolean[] given) {
		T t = get(key(v));
		if (t == null) {
			newBean(meta.newCtor, this, v);
			return;
		}
		for (int i = 0; i < cols; i++) {
			if (given[i]) {
				meta.set(t, i, v[i]);
			}
		}
		t.update();
	}

	// ---------------------------------------------------------------- listeners

	/** 登记并立即发送现有的行 */
	public synchronized void addListener(Sync s) {
		syncs.addIfAbsent(s);
		if (!rows.isEmpty()) {
			send(rows(false, rows), s);
		}
	}

	/** 注销，并让它删除现有的行 */
	public synchronized void removeListener(Sync s) {
		syncs.remove(s);
		if (!rows.isEmpty()) {
			List<Object[]> ks = new ArrayList<Object[]>();
			for (T t : rows) {
				ks.add(t.old);
			}
			send(deletes(ks), s);
		}
	}

	/** 注销，不发消息 */
	void detach(Sync s) {
		syncs.remove(s);
	}

	public void addListener(OnTable<T> l) {
		listeners.addIfAbsent(l);
	}

	/** 发送现有的行（不登记） */
	public synchronized void GetData(Sync s) {
		load();
		send(rows(false, rows), s);
	}

	/** 发送整张表（替换对方的内容） */
	public synchronized void Get(Sync s) {
		load();
		send(rows(true, rows), s);
	}

	// ---------------------------------------------------------------- Bean 调用

	synchronized void insert(Bean b) {
		@SuppressWarnings("unchecked")
		T t = (T) b;
		t.state = Bean.NEW;
		rows.add(t);
		index.put(key(t.old), t);
		journal(t, 'N');
		if (log != null) {
			log.put(LOG_INSERT, meta.name, t);
		}
		for (OnTable<T> l : listeners) {
			if (l.insert) {
				l.onInsert(t);
			}
		}
		if (!syncs.isEmpty()) {
			send(rows(false, Collections.singletonList(t)), null);
		}
	}

	/**
	 * Finds the changed columns by comparing the committed snapshot old with the bean's current
	 * values; nothing happens if none differ.
	 */
	synchronized void update(Bean b) {
		@SuppressWarnings("unchecked")
		T t = (T) b;
		Object[] was = t.old;
		Object[] now = meta.values(t);
		int n = 0;
		int[] changed = new int[cols];
		boolean keyChanged = false;
		for (int i = 0; i < cols; i++) {
			if (!java.util.Objects.equals(was[i], now[i])) {
				changed[n++] = i;
				for (int k : keys) {
					keyChanged |= k == i;
				}
			}
		}
		if (n == 0) {
			return;
		}
		boolean attached = rows.contains(t);
		// unindex reads the key from old, so it must run before old is replaced. For example, with
		// key columns {0,1}, a row (3,7) changed to (3,8) leaves "3-7" and is indexed as "3-8".
		if (attached && keyChanged) {
			unindex(t);
		}
		t.old = now;
		// A NEW row stays NEW, so save still inserts it.
		if (t.state == Bean.CLEAN) {
			t.state = Bean.DIRTY;
		}
		// A detached or deleted row only gets its snapshot updated; it is not journaled, logged or
		// sent.
		if (!attached || t.state == Bean.DELETED) {
			return;
		}
		if (keyChanged) {
			index.put(key(now), t);
		}
		journal(t, t.state == Bean.NEW ? 'N' : 'D');
		if (log != null) {
			// The log record holds the table name, the old key and one "field=value" text for each
			// changed column.
			Object[] p = new Object[n + 2];
			p[0] = meta.name;
			p[1] = key(was);
			for (int i = 0; i < n; i++) {
				p[i + 2] = meta.fields[changed[i]].getName() + "=" + now[changed[i]];
			}
			log.put(LOG_UPDATE, p);
		}
		for (OnTable<T> l : listeners) {
			for (int i = 0; i < n; i++) {
				if (l.listens(changed[i])) {
					l.onUpdate((byte) changed[i], t, was[changed[i]]);
				}
			}
		}
		if (!syncs.isEmpty() && !meta.exclude) {
			// After a key change, clients get a DELETE of the old key followed by the whole row
			// again.
			if (keyChanged) {
				send(deletes(Collections.singletonList(was)), null);
				send(rows(false, Collections.singletonList(t)), null);
			} else {
				// UPDATE holds the key values, the count of changed columns that clients receive,
				// and then index/value pairs. Nothing is sent if none of the changed columns are
				// mapped.
				Buffer buf = head(UPDATE);
				for (int k : keys) {
					buf.putObj(now[k]);
				}
				int m = 0;
				for (int i = 0; i < n; i++) {
					if (meta.map[changed[i]]) {
						m++;
					}
				}
				if (m > 0) {
					buf.putByte((byte) m);
					for (int i = 0; i < n; i++) {
						if (meta.map[changed[i]]) {
							buf.putByte((byte) changed[i]);
							buf.putObj(now[changed[i]]);
						}
					}
					send(buf, null);
				}
			}
		}
	}

	/** Bean.del() */
	synchronized void remove(Bean b, boolean notify) {
		@SuppressWarnings("unchecked")
		T t = (T) b;
		if (!rows.remove(t)) {
			return;
		}
		unindex(t);
		t.state = Bean.DELETED;
		if (t.dbKey != null) {
			deleted.add(t);
		}
		// A 'X' entry is needed only if the row is in the database or already has a journal entry.
		if (t.dbKey != null || t.jkey != null) {
			journal(t, 'X');
		}
		if (log != null) {
			log.put(LOG_DELETE, meta.name, key(t.old));
		}
		// 删除的是最后提交的行：未提交的修改（如先把数量减到 0 再删除）不给监听者
		t.revert();
		for (OnTable<T> l : listeners) {
			if (l.delete) {
				l.onDelete(t);
			}
		}
		// del() passes notify false and sends one clearing message of its own instead.
		if (notify && !syncs.isEmpty()) {
			send(deletes(Collections.singletonList(t.old)), null);
		}
	}

	/** Bean.clear() */
	synchronized void drop(Bean b) {
		@SuppressWarnings("unchecked")
		T t = (T) b;
		if (rows.remove(t)) {
			unindex(t);
		}
		deleted.remove(t);
	}

	/** 删除已写入数据库 */
	synchronized void written(Bean b) {
		deleted.remove(b);
	}

	/** 崩溃日志中有这张表还没加载进来的修改 */
	synchronized boolean unrecovered() {
		return !loaded && fdb != null && sql != null && !fdb.entries(meta.name).isEmpty();
	}

	void flushJournal() {
		if (fdb != null) {
			fdb.flush();
		}
	}

	/**
	 * The jkey is assigned on the first entry and reused after that: "=" plus dbKey for database
	 * rows, "+" plus pk for new ones. Delete entries carry no values.
	 */
	private void journal(T t, char state) {
		if (fdb == null) {
			return;
		}
		if (t.jkey == null) {
			t.jkey = t.dbKey != null ? "=" + t.dbKey : "+" + t.old[pkindex];
		}
		fdb.put(meta.name, t.jkey, state, state == 'X' ? null : t.old);
	}

	// ---------------------------------------------------------------- keys

	String key(Object[] v) {
		if (keys.length == 1) {
			return String.valueOf(v[keys[0]]);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.length; i++) {
			if (i > 0) {
				sb.append('-');
			}
			sb.append(v[keys[i]]);
		}
		return sb.toString();
	}

	/** 从索引中去掉；同键还有别的行时指向最后一行 */
	private void unindex(T t) {
		String k = key(t.old);
		// If the index points at another row, that row owns the key and is left alone.
		if (index.get(k) != t) {
			return;
		}
		index.remove(k);
		T last = null;
		// Scans every row for the last other row with the same key.
		for (T r : rows) {
			if (r != t && k.equals(key(r.old))) {
				last = r;
			}
		}
		if (last != null) {
			index.put(k, last);
		}
	}

	// ---------------------------------------------------------------- conditions

	/** field op value，op 为 = < > !（不等于）；不存在的字段或没有 op 的条件被忽略 */
	private static final class Cond {
		int col;
		char op;
		boolean number;
		double d;
		String s;
	}

	private static final Set<String> unknown = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * The operator search starts at index 1, and the first of = < > ! after that splits the
	 * condition. For example, "ranking<12" gives field ranking, op '<' and value "12", numeric
	 * unless the column is a String. A warning is logged once per table:field, across all tables.
	 */
	private Cond[] conds(String[] conds) {
		List<Cond> list = new ArrayList<Cond>();
		for (String s : conds) {
			int p = -1;
			for (int i = 1; i < s.length() && p < 0; i++) {
				char ch = s.charAt(i);
				if (ch == '=' || ch == '<' || ch == '>' || ch == '!') {
					p = i;
				}
			}
			String f = p < 0 ? s : s.substring(0, p).trim();
			Integer col = meta.index.get(f);
			if (col == null || p < 0) {
				if (unknown.add(meta.name + ":" + f)) {
					Log.Warn("condition ignored: " + meta.name + " " + s);
				}
				continue;
			}
			Cond c = new Cond();
			c.col = col;
			c.op = s.charAt(p);
			c.s = s.substring(p + 1).trim();
			if (types[col] != Type.String) {
				try {
					c.d = Double.parseDouble(c.s);
					c.number = true;
				} catch (NumberFormatException e) {
					c.number = false;
				}
			}
			list.add(c);
		}
		return list.toArray(new Cond[0]);
	}

	/**
	 * With all, the first false result decides; without it, the first true result decides. If
	 * nothing decides, the result is all.
	 */
	private boolean match(T t, boolean all, Cond[] cs) {
		if (cs.length == 0) {
			return true;
		}
		for (Cond c : cs) {
			boolean m = test(meta.get(t, c.col), c);
			if (m != all) {
				return m;
			}
		}
		return all;
	}

	/**
	 * Falls back to string order when either side is not numeric, so "10" sorts before "9". Any
	 * operator other than = ! < is treated as >.
	 */
	private static boolean test(Object v, Cond c) {
		int r;
		if (c.number && v instanceof Number) {
			r = Double.compare(((Number) v).doubleValue(), c.d);
		} else {
			r = String.valueOf(v).compareTo(c.s);
		}
		switch (c.op) {
		case '=': return r == 0;
		case '!': return r != 0;
		case '<': return r < 0;
		default: return r > 0;
		}
	}

	// ---------------------------------------------------------------- messages

	private Buffer head(int code) {
		Buffer buf = new Buffer();
		buf.putCode(code);
		buf.putUTF(meta.name);
		buf.putUTF(alias);
		return buf;
	}

	/**
	 * Writes only the columns that clients receive.
	 */
	private void putRow(Buffer buf, Object[] v) {
		for (int i = 0; i < cols; i++) {
			if (meta.map[i]) {
				buf.putObj(v[i]);
			}
		}
	}

	/** 1 ROWS：replace, n, n 行 */
	private Buffer rows(boolean replace, Collection<T> list) {
		// Rows are taken from the committed snapshots old, with the count written as a short.
		Buffer buf = head(ROWS);
		buf.putBoolean(replace);
		buf.putShort((short) list.size());
		for (T t : list) {
			putRow(buf, t.old);
		}
		return buf;
	}

	/** 3 DELETE：n, n 个 SyncKey */
	private Buffer deletes(List<Object[]> list) {
		Buffer buf = head(DELETE);
		buf.putShort((short) list.size());
		for (Object[] v : list) {
			for (int k : keys) {
				buf.putObj(v[k]);
			}
		}
		return buf;
	}

	/** to == null：发给所有监听者 */
	private void send(Buffer buf, Sync to) {
		if (meta.exclude) {
			return;
		}
		buf.flip();
		if (to != null) {
			to.Send(buf);
			return;
		}
		for (Sync s : syncs) {
			if (s instanceof Application && ((Application) s).isClosed()) {
				syncs.remove(s);
				continue;
			}
			buf.rewind();
			try {
				s.Send(buf);
			} catch (Exception e) {
				Log.Error("sync " + meta.name + " -> " + s + ": " + e);
			}
		}
	}

	@Override
	public String toString() {
		return meta.name + (alias.isEmpty() ? "" : "(" + alias + ")");
	}
}
