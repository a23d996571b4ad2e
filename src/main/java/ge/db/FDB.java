/*
 * Journals unsaved row changes per owner id in an append-only text file, with one Store per id
 * shared by every FDB built for that id. put appends the newest line for a row and records it in a
 * map keyed by table and row key. drop and dropAll remove keys only in memory and mark the store
 * changed. flush, or the next put, then rewrites the file from the map through a temp file and an
 * atomic move. reserved scans every journal file once for new-row keys so fresh ids can be chosen
 * above them, and entries returns a table's rows unescaped.
 */
package ge.db;

import ge.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *	崩溃日志：一个所有者（用户、公会、全局）未保存的修改。
 *	文本文件，每行一条：表名 \t 行键 \t 状态(N新/D改/X删) \t 各列值（转义 \\ \t \n \r），后写的覆盖先写的。
 *	用户(id >= 100000)的在 online/<id>（启动时 UserData.WriteBack 写回），其他的在 journal/<id>（加载表时恢复）。
 *	同一 id 的所有 FDB 对象共用一份数据。
 */
public class FDB {
	public static final String ONLINE = "online";
	private static final String OTHER = "journal";

	/**
	 * Keyed by owner id; ids of 100000 and above map to files under online, all others to files
	 * under journal.
	 */
	private static final ConcurrentHashMap<Integer, Store> stores = new ConcurrentHashMap<Integer, Store>();

	private final Store store;

	public FDB(int id) {
		this.store = stores.computeIfAbsent(id, k -> new Store(new File(k >= 100000 ? ONLINE : OTHER, String.valueOf(k))));
	}

	/** 各表在所有日志中未保存的新行的最大 id（新 id 必须比它大） */
	private static HashMap<String, Integer> reserved;

	/**
	 * Built on the first call and then cached, and forget does not clear it. Only lines whose key
	 * starts with "+" and whose state is N count, e.g. keys +7 and +12 for one table give 12. A
	 * line that throws stops reading the rest of that file.
	 */
	static synchronized int reserved(String table) {
		if (reserved == null) {
			reserved = new HashMap<String, Integer>();
			for (String dir : new String[] { ONLINE, OTHER }) {
				File[] files = new File(dir).listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					try {
						for (String line : Files.readAllLines(files[i].toPath(), StandardCharsets.UTF_8)) {
							String[] p = line.split("\t", 4);
							if (p.length >= 3 && p[1].startsWith("+") && p[2].equals("N")) {
								reserved.merge(unescape(p[0]), Integer.parseInt(p[1].substring(1)), Math::max);
							}
						}
					} catch (IOException | RuntimeException e) {
						// not a journal, or a non-int key
					}
				}
			}
		}
		Integer v = reserved.get(table);
		return v == null ? 0 : v;
	}

	/** 忘掉内存中的所有日志（下次使用时从文件读，如同重启） */
	static void forget() {
		// Later FDB objects create fresh stores that reload their files lazily.
		stores.clear();
	}

	/** 删除整个日志文件 */
	public void delete() {
		store.delete();
	}

	/** 记录一行的当前值 */
	void put(String table, String key, char state, Object[] values) {
		StringBuilder sb = new StringBuilder();
		// The store key is the escaped table and row key joined by a tab, so a later put for the
		// same row replaces the earlier entry.
		sb.append(escape(table)).append('\t').append(escape(key)).append('\t').append(state);
		if (values != null) {
			for (Object v : values) {
				// A null value is written as the text "null" by String.valueOf.
				sb.append('\t').append(escape(String.valueOf(v)));
			}
		}
		sb.append('\n');
		store.put(escape(table) + '\t' + escape(key), sb.toString());
	}

	/** 这一行已经写入数据库 */
	void drop(String table, String key) {
		store.drop(escape(table) + '\t' + escape(key));
	}

	/** 表的所有修改已经写入数据库 */
	void dropAll(String table) {
		// The prefix ends in a tab, so dropping table "U" does not touch rows of "U_a".
		store.dropAll(escape(table) + '\t');
	}

	/** 把删除的条目落到文件 */
	void flush() {
		// Drops reach the file only here or on the next put; nothing is written when the store is
		// unchanged.
		store.flush();
	}

	/** 表的条目：{行键, 状态, 值0, 值1...}（已反转义） */
	List<String[]> entries(String table) {
		List<String[]> list = new ArrayList<String[]>();
		for (String line : store.lines(escape(table) + '\t')) {
			// The trailing newline is removed; split with -1 keeps empty trailing values, and the
			// table name field is dropped, so element 0 is the row key.
			String[] p = line.substring(0, line.length() - 1).split("\t", -1);
			String[] e = new String[p.length - 1];
			for (int i = 1; i < p.length; i++) {
				e[i - 1] = unescape(p[i]);
			}
			list.add(e);
		}
		return list;
	}

	static String escape(String s) {
		// Strings without special characters are returned as they are, without copying.
		if (s.indexOf('\\') < 0 && s.indexOf('\t') < 0 && s.indexOf('\n') < 0 && s.indexOf('\r') < 0) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\t': sb.append("\\t"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	static String unescape(String s) {
		if (s.indexOf('\\') < 0) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash before any other character yields that character, e.g. "\\\\" gives
			// "\\"; a lone trailing backslash is kept.
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static final class Store {
		private final File file;
		/** 表名\t行键 -> 最新的一行 */
		private final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		/**
		 * read means the file was loaded once; changed means the file no longer matches the map
		 * and must be rewritten.
		 */
		private boolean read, changed;
		/** 文件中的行数（含被覆盖的） */
		private int lines;

		Store(File file) {
			this.file = file;
		}

		private void read() {
			if (read) {
				return;
			}
			read = true;
			if (!file.isFile()) {
				return;
			}
			try {
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				int s = 0;
				for (int e = text.indexOf('\n'); e >= 0; s = e + 1, e = text.indexOf('\n', s)) {
					String line = text.substring(s, e + 1);
					String[] p = line.split("\t", 4);
					// Lines with fewer than three tab fields or an empty state are skipped; later
					// lines for the same key overwrite earlier ones.
					if (p.length >= 3 && p[2].length() >= 1) {
						map.put(p[0] + '\t' + p[1], line);
						lines++;
					}
				}
				// 没有换行的最后一行是写了一半的，丢弃（下次写时重写文件）
				changed = s < text.length();
			} catch (IOException e) {
				Log.Error("FDB read " + file + ": " + e);
			}
		}

		synchronized void put(String key, String line) {
			read();
			// Removing before putting moves the entry to the end of insertion order, so a rewrite
			// lists rows in order of last change.
			map.remove(key);
			map.put(key, line);
			// A pending change forces a full rewrite that includes this line; a bloated file is
			// compacted as well, e.g. 1200 lines with 250 entries meets 1200 > 1000 and 1200 >
			// 1000.
			if (changed || lines > 1000 && lines > map.size() * 4) {
				changed = true;
				flush();
				return;
			}
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file, true)) {
				out.write(line.getBytes(StandardCharsets.UTF_8));
				lines++;
			} catch (IOException e) {
				// A failed append marks the store changed, so the next put or flush rewrites the
				// whole file from memory.
				changed = true;
				Log.Error("FDB write " + file + ": " + e);
			}
		}

		synchronized void drop(String key) {
			read();
			if (map.remove(key) != null) {
				changed = true;
			}
		}

		synchronized void dropAll(String prefix) {
			read();
			for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
				if (it.next().startsWith(prefix)) {
					it.remove();
					changed = true;
				}
			}
		}

		synchronized List<String> lines(String prefix) {
			read();
			List<String> list = new ArrayList<String>();
			for (java.util.Map.Entry<String, String> e : map.entrySet()) {
				if (e.getKey().startsWith(prefix)) {
					list.add(e.getValue());
				}
			}
			return list;
		}

		/** 按内存中的条目重写文件（没有条目则删除文件） */
		synchronized void flush() {
			if (!changed) {
				return;
			}
			// The flag is cleared before writing and restored in the catch, so a failed rewrite is
			// retried later.
			changed = false;
			// After a rewrite the file holds exactly one line per live entry.
			lines = map.size();
			try {
				if (map.isEmpty()) {
					Files.deleteIfExists(file.toPath());
					return;
				}
				file.getParentFile().mkdirs();
				// The dot-prefixed temp file sits in the same directory, and the atomic move swaps
				// it in whole, so the file is never left half-written.
				File tmp = new File(file.getParentFile(), "." + file.getName());
				StringBuilder sb = new StringBuilder();
				for (String line : map.values()) {
					sb.append(line);
				}
				Files.write(tmp.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
				Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			} catch (IOException e) {
				changed = true;
				Log.Error("FDB flush " + file + ": " + e);
			}
		}

		synchronized void delete() {
			map.clear();
			// Marked as read, so the store starts empty and never reloads the old file, even if
			// the delete below fails.
			read = true;
			changed = false;
			lines = 0;
			try {
				Files.deleteIfExists(file.toPath());
			} catch (IOException e) {
				Log.Error("FDB delete " + file + ": " + e);
			}
		}
	}
}
