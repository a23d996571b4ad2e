/*
 * Boots the game server and provides static tooling. Start loads config, optionally opens the
 * database, and binds the listening socket. init then scans the server object's package, registers
 * remote methods, forces game-data class initialization in a fixed order, installs a shutdown hook
 * and starts the acceptor thread. If init fails, the socket is closed and the exception is
 * rethrown. KEYS backs the per-bean id counters handed out by DBKey, and the server field is
 * shared by accept and shutdown. The remaining methods generate protocol constants, bean sources
 * from the MySQL schema and the client system data file, or send admin mail on a background
 * thread.
 */
package ge;

import ge.annotation.PrimaryKey;
import ge.db.DB;
import ge.log.Log;
import ge.net.Buffer;
import ge.net.Channel;
import ge.net.Client;
import ge.net.Handler;
import ge.pthread.SwapThread;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 *	服务器入口与工具：启动、配置、主键、邮件通知、代码生成
 */
public final class GE {

	/**
	 * One id counter per bean class, created by seed on the first DBKey call; computeIfAbsent
	 * makes concurrent first callers share a single counter.
	 */
	private static final ConcurrentHashMap<Class<?>, AtomicInteger> KEYS = new ConcurrentHashMap<Class<?>, AtomicInteger>();
	/**
	 * Volatile so the acceptor and shutdown-hook threads see the channel that init publishes.
	 */
	private static volatile ServerSocketChannel server;

	private GE() {
	}

	/**
	 *	启动服务器：配置、数据库检查、远程方法登记（server 所在包）、线程、初始化游戏数据、监听、关闭钩子。
	 *	不阻塞；任何一步失败（数据库、端口、远程方法、游戏数据初始化）抛出 IllegalStateException。配置 DBUrl 为空时不检查数据库（测试用）。
	 */
	public static void Start(Object server) {
		long t0 = System.currentTimeMillis();
		Config.load();
		Log.System("start " + Config.version);
		String url = Config.get("DBUrl");
		if (url != null && !url.isEmpty()) {
			// Database access is serialized on the DB class monitor, the same lock that seed and
			// MySqlToBean take.
			synchronized (DB.class) {
				try {
					DB.connection();
				} catch (SQLException e) {
					throw new IllegalStateException("database " + url + ": " + e.getMessage(), e);
				}
			}
		}
		String host = Config.get("Host");
		// Surrounding whitespace in the Port value is tolerated, e.g. " 8080 " parses to 8080.
		int port = Integer.parseInt(Config.get("Port").trim());
		ServerSocketChannel ssc = null;
		try {
			ssc = ServerSocketChannel.open();
			ssc.socket().setReuseAddress(true);
			// An empty or missing Host binds every local interface; the pending-connection backlog
			// is 256.
			ssc.bind(host == null || host.isEmpty() ? new InetSocketAddress(port) : new InetSocketAddress(host, port), 256);
		} catch (IOException e) {
			// The half-opened channel is closed before rethrowing, so a failed bind does not keep
			// a socket open.
			if (ssc != null) {
				try {
					ssc.close();
				} catch (IOException ee) {
				}
			}
			throw new IllegalStateException("listen " + host + ":" + port + ": " + e.getMessage(), e);
		}
		try {
			// On failure the bound channel is closed, so the port is released before the original
			// exception propagates unchanged.
			init(server, ssc);
		} catch (RuntimeException e) {
			try {
				ssc.close();
			} catch (IOException ee) {
			}
			throw e;
		}
		Log.System("listen " + host + ":" + port + " (" + (System.currentTimeMillis() - t0) + " ms)");
	}

	/** 登记远程方法，初始化游戏数据，开始接受连接 */
	private static void init(Object server, ServerSocketChannel ssc) {
		// Uses the server object's class loader, so the scanned names resolve the same way as the
		// server's own classes.
		ClassLoader loader = server.getClass().getClassLoader();
		List<Class<?>> stops = new ArrayList<Class<?>>();
		List<String> names = classes(server.getClass());
		int methods = 0;
		for (String name : names) {
			try {
				// Loads without running static initializers, so registering handlers does not
				// start game-data loading before the ordered initialize calls below.
				Class<?> c = Class.forName(name, false, loader);
				methods += Handler.register(c);
				// Only concrete Stop subclasses are collected, because initStop may need to
				// construct one.
				if (Stop.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
					stops.add(c);
				}
			} catch (LinkageError | ClassNotFoundException e) {
				Log.Warn("scan " + name + ": " + e);
			}
		}
		Log.System("remote methods: " + methods);
		// 游戏数据：先系统表，再 Stop 子类，最后 ST
		initialize(names, "SystemData", loader);
		for (Class<?> c : stops) {
			initStop(c);
		}
		initialize(names, "ST", loader);
		// The hook is added only after all data initialized, so a failed start leaves no shutdown
		// hook behind.
		Runtime.getRuntime().addShutdownHook(new Thread(GE::shutdown, "GE-stop"));
		// Published before the acceptor starts, because accept reads the field once on entry.
		GE.server = ssc;
		Thread acceptor = new Thread(GE::accept, "Acceptor");
		acceptor.start();
	}

	private static void accept() {
		ServerSocketChannel ssc = server;
		// The loop ends when shutdown closes the channel; an accept error seen after closing is
		// expected and is not logged.
		while (ssc.isOpen()) {
			SocketChannel sc;
			try {
				sc = ssc.accept();
			} catch (IOException e) {
				if (ssc.isOpen()) {
					Log.Error("accept: " + e);
				}
				continue;
			}
			try {
				// Each accepted socket is handed to a new Channel; if construction throws, nothing
				// owns the socket, so it is closed here.
				new Channel(sc);
			} catch (Throwable e) {
				Log.Warn("connection: " + e);
				try {
					sc.close();
				} catch (IOException ee) {
				}
			}
		}
	}

	/** 关闭：停止监听，在逻辑线程上关闭所有连接，再执行所有 Stop.onStop */
	private static void shutdown() {
		Log.System("stop");
		try {
			ServerSocketChannel ssc = server;
			if (ssc != null) {
				ssc.close();
			}
		} catch (IOException e) {
		}
		// Client connections are closed on the logic thread via swap, which waits up to 30 seconds
		// for the task to finish.
		swap(() -> {
			for (Client c : Client.clients.values()) {
				try {
					c.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
		swap(Stop::stopAll);
		// This call runs whether or not the swapped call completed, so stopAll can be reached
		// twice in one shutdown.
		Stop.stopAll(); // 逻辑线程卡住时
		// The database is closed only after both stop phases have returned or timed out.
		DB.close();
		Log.System("stopped");
	}

	private static void swap(Runnable task) {
		// The latch is counted down in finally, so a throwing task still releases the waiting
		// shutdown thread.
		CountDownLatch done = new CountDownLatch(1);
		SwapThread.IT.push(() -> {
			try {
				task.run();
			} finally {
				done.countDown();
			}
		});
		try {
			// On timeout the error is logged and shutdown continues without the logic thread.
			if (!done.await(30, TimeUnit.SECONDS)) {
				Log.Error("stop: logic thread busy");
			}
		} catch (InterruptedException e) {
		}
	}

	private static void initialize(List<String> names, String simple, ClassLoader loader) {
		for (String name : names) {
			// Matches on the simple name after a dot, so "game.data.ST" matches "ST" but
			// "game.data.TEST" does not.
			if (name.endsWith("." + simple)) {
				try {
					// Passing true forces static initialization; any error there aborts startup as
					// IllegalStateException.
					Class.forName(name, true, loader);
				} catch (Throwable e) {
					throw new IllegalStateException("init " + name + ": " + e, e);
				}
			}
		}
	}

	/** 初始化 Stop 子类；没有自身类型静态字段（单例）且有公开无参构造的，创建一个实例以便 onStop 执行 */
	private static void initStop(Class<?> c) {
		try {
			// Static initialization runs first, so a singleton created in a static initializer
			// exists before the field check.
			Class.forName(c.getName(), true, c.getClassLoader());
			for (Field f : c.getDeclaredFields()) {
				// A static field of the class's own type counts as a singleton, so no extra
				// instance is created.
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					return;
				}
			}
			// getConstructor finds only a public no-argument constructor; when none exists,
			// NoSuchMethodException leaves creation to the class itself.
			Constructor<?> ctor = c.getConstructor();
			// A public constructor on a non-public class is not invoked.
			if (Modifier.isPublic(c.getModifiers())) {
				ctor.newInstance();
			}
		} catch (NoSuchMethodException e) {
			// 没有公开无参构造：自己创建实例
		} catch (Throwable e) {
			throw new IllegalStateException("init " + c.getName() + ": " + e, e);
		}
	}

	/** server 所在包（含子包）的所有类名：来自它的 class 目录 */
	private static List<String> classes(Class<?> anchor) {
		List<String> names = new ArrayList<String>();
		String pkg = anchor.getPackage().getName();
		try {
			// Resolves the directory the class was loaded from and walks its package subdirectory;
			// if the location is a jar file, listFiles yields null and the list stays empty.
			URL location = anchor.getProtectionDomain().getCodeSource().getLocation();
			walk(new File(new File(location.toURI()), pkg.replace('.', '/')), pkg, names);
		} catch (Exception e) {
			throw new IllegalStateException("scan " + anchor + ": " + e, e);
		}
		return names;
	}

	private static void walk(File dir, String pkg, List<String> names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String n = f.getName();
			if (f.isDirectory()) {
				walk(f, pkg + "." + n, names);
			} else if (n.endsWith(".class")) {
				// Drops the 6-character ".class" suffix; nested classes such as Outer$Inner are
				// listed too.
				names.add(pkg + "." + n.substring(0, n.length() - 6));
			}
		}
	}

	/** 读配置文件 */
	public static void Config() {
		Config.load();
	}

	/** 配置项，没有为 null */
	public static String Config(String key) {
		return Config.get(key);
	}

	/**
	 *	bean 对应表的下一个主键：每个类一个计数器，第一次用 select max(主键列) 初始化；
	 *	没有数据库表（只在内存的 T_ 表）从 0 开始；U_attribute（角色 id）大于 100000。
	 */
	public static int DBKey(Class<?> bean) {
		// The first call seeds the counter with the table's current maximum, and each call returns
		// the next value, e.g. max 41 gives 42, then 43.
		return KEYS.computeIfAbsent(bean, GE::seed).incrementAndGet();
	}

	private static AtomicInteger seed(Class<?> bean) {
		String table = bean.getSimpleName();
		PrimaryKey pk = bean.getAnnotation(PrimaryKey.class);
		// @PrimaryKey's first entry selects the key column index; without it column 0 is used.
		int index = pk == null || pk.value().length == 0 ? 0 : pk.value()[0];
		int max = 0;
		synchronized (DB.class) {
			try {
				Connection c = DB.connection();
				try (Statement st = c.createStatement()) {
					String column;
					// "limit 0" returns only metadata, used to turn the 0-based key index into a
					// column name (JDBC columns are 1-based).
					try (ResultSet rs = st.executeQuery("select * from " + table + " limit 0")) {
						column = rs.getMetaData().getColumnName(index + 1);
					}
					try (ResultSet rs = st.executeQuery("select max(" + column + ") from " + table)) {
						if (rs.next()) {
							max = rs.getInt(1);
						}
					}
				}
			} catch (SQLException e) {
				// 42S02 is the standard SQLSTATE for a missing table; such a bean counts from 0,
				// while any other SQL error aborts.
				if (!"42S02".equals(e.getSQLState())) {
					throw new IllegalStateException("DBKey " + table + ": " + e.getMessage(), e);
				}
			}
		}
		if ("U_attribute".equals(table)) {
			// Keeps user ids above 100000, e.g. an empty table yields 100001 first; FDB keeps ids
			// of 100000 and up under its online directory.
			max = Math.max(max, 100000);
		}
		return new AtomicInteger(max);
	}

	/** 给管理员发邮件（配置 MailHost/MailPort/MailFrom/MailTo），后台发送，不抛出 */
	public static void Email(final String subject, final String body) {
		final String host = Config.get("MailHost");
		final String to = Config.get("MailTo");
		// Without a mail host or recipient, the message is only logged as a warning.
		if (host == null || host.isEmpty() || to == null || to.isEmpty()) {
			Log.Warn("mail not configured: " + subject);
			return;
		}
		// Sent on a separate non-daemon thread, so the caller does not block and the JVM waits for
		// an in-flight send before exiting; failures are only logged.
		Thread t = new Thread(() -> {
			try {
				Properties p = new Properties();
				p.put("mail.smtp.host", host);
				// The SMTP port defaults to 25 when MailPort is not set.
				p.put("mail.smtp.port", Config.get("MailPort") == null ? "25" : Config.get("MailPort").trim());
				// The 10-second connect, read and write timeouts bound how long the send thread
				// can hang on a dead server.
				p.put("mail.smtp.connectiontimeout", "10000");
				p.put("mail.smtp.timeout", "10000");
				p.put("mail.smtp.writetimeout", "10000");
				Session session = Session.getInstance(p);
				MimeMessage m = new MimeMessage(session);
				String from = Config.get("MailFrom");
				if (from != null && !from.isEmpty()) {
					m.setFrom(new InternetAddress(from));
				}
				// InternetAddress.parse accepts a comma-separated list, so MailTo may name several
				// recipients.
				m.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
				m.setSubject(subject, "UTF-8");
				m.setText(body == null ? "" : body, "UTF-8");
				m.setSentDate(new Date());
				Transport.send(m);
			} catch (Throwable e) {
				Log.Error("mail " + subject + ": " + e);
			}
		}, "Email");
		t.setDaemon(false);
		t.start();
	}

	// ---------------------------------------------------------------- tools

	/**
	 *	协议常量生成 AS3：常量取自 protocol（反射，按源文件顺序），注释取自 javaFile（源文件，不存在时生成它），
	 *	写出 asFile：package 同 Java，public class 同名，每个常量 public static const NAME:int = code;
	 */
	public static void Protocol(Class<?> protocol, String javaFile, String asFile) throws IOException, ClassNotFoundException {
		LinkedHashMap<String, String> comments = new LinkedHashMap<String, String>();
		File source = new File(javaFile);
		if (source.isFile()) {
			String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
			Matcher m = Pattern.compile(
					"(/\\*(?:[^*]|\\*(?!/))*\\*/|//[^\\n]*)|\\b(\\w+)\\s*=\\s*-?\\d+\\s*;").matcher(text);
			String last = "";
			while (m.find()) {
				if (m.group(1) != null) {
					last = comment(m.group(1));
				} else {
					comments.put(m.group(2), last);
					last = "";
				}
			}
		}
		List<Field> fields = new ArrayList<Field>();
		for (Field f : protocol.getFields()) {
			// getFields yields public fields (inherited ones included); only static int constants
			// are emitted.
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
				fields.add(f);
			}
		}
		final List<String> order = new ArrayList<String>(comments.keySet());
		// Constants found in the source keep source order and come first; the rest follow in
		// reflection order, since List.sort is stable and they compare equal.
		fields.sort((a, b) -> {
			int i = order.indexOf(a.getName()), j = order.indexOf(b.getName());
			return i >= 0 && j >= 0 ? i - j : i >= 0 ? -1 : j >= 0 ? 1 : 0;
		});
		String pkg = protocol.getPackage() == null ? "" : protocol.getPackage().getName();
		StringBuilder as = new StringBuilder();
		as.append("package ").append(pkg).append("\n{\n\t/** generated from ").append(protocol.getName()).append(" */\n");
		as.append("\tpublic class ").append(protocol.getSimpleName()).append("\n\t{\n");
		StringBuilder jv = new StringBuilder();
		// A fresh Java interface is built alongside, but it is written only when javaFile does not
		// exist yet.
		jv.append("package ").append(pkg).append(";\n\npublic interface ").append(protocol.getSimpleName()).append(" {\n");
		for (Field f : fields) {
			int value;
			try {
				value = f.getInt(null);
			} catch (IllegalAccessException e) {
				// A field that cannot be read is skipped rather than failing the whole generation.
				continue;
			}
			String c = comments.get(f.getName());
			if (c != null && !c.isEmpty()) {
				as.append("\t\t/** ").append(c).append(" */\n");
				jv.append("\n\t/**\n\t * ").append(c).append("\n\t */\n");
			} else {
				jv.append('\n');
			}
			as.append("\t\tpublic static const ").append(f.getName()).append(":int = ").append(value).append(";\n");
			jv.append("\tpublic final static int ").append(f.getName()).append(" = ").append(value).append(";\n");
		}
		as.append("\t}\n}\n");
		jv.append("\n}\n");
		write(new File(asFile), as.toString());
		// An existing Java source is never overwritten; only the AS3 file is regenerated every
		// time.
		if (!source.exists()) {
			write(source, jv.toString());
		}
	}

	private static String comment(String c) {
		StringBuilder sb = new StringBuilder();
		String body = c.startsWith("//") ? c.substring(2) : c.substring(2, c.length() - 2);
		for (String line : body.split("\n")) {
			line = line.trim();
			while (line.startsWith("*")) {
				line = line.substring(1).trim();
			}
			if (!line.isEmpty()) {
				sb.append(sb.length() == 0 ? "" : " ").append(line);
			}
		}
		return sb.toString();
	}

	private static void write(File f, String text) throws IOException {
		// Missing parent directories are created; Files.write replaces any existing content.
		File dir = f.getAbsoluteFile().getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 *	由数据库表结构生成 bean：每张表 javaRoot/表名.java（game.data.bean，@Types/@Pos/@Size/@Map/@Insert/@Update/@Delete，
	 *	构造、I 列序号、字段）和 asRoot/表名.as。tinyint→Byte，smallint→Short，int→Int，float→Float，double/decimal→Double，
	 *	char/varchar(n)→String(n)，text→String(3000)。主键列 = @SyncKey（没有主键为第 0 列），其最后一列 = @PrimaryKey
	 *	（@Update/@Delete 的 where，同树中复合键的 bean）。
	 */
	public static void MySqlToBean(String javaRoot, String asRoot) {
		int n = 0;
		// The whole generation holds the DB lock, so it does not interleave with seed queries.
		synchronized (DB.class) {
			try {
				Connection c = DB.connection();
				List<String> tables = new ArrayList<String>();
				Map<String, String> tableComments = new HashMap<String, String>();
				try (Statement st = c.createStatement();
						ResultSet rs = st.executeQuery("select TABLE_NAME, TABLE_COMMENT from information_schema.TABLES"
								+ " where TABLE_SCHEMA = database() and TABLE_TYPE = 'BASE TABLE' order by TABLE_NAME")) {
					while (rs.next()) {
						tables.add(rs.getString(1));
						tableComments.put(rs.getString(1), rs.getString(2));
					}
				}
				for (String table : tables) {
					List<String[]> cols = new ArrayList<String[]>(); // name, type, key, comment
					// The table name is backtick-quoted for the column listing.
					try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("show full columns from `" + table + "`")) {
						while (rs.next()) {
							cols.add(new String[] { rs.getString("Field"), rs.getString("Type").toLowerCase(),
									rs.getString("Key"), rs.getString("Comment") });
						}
					}
					bean(javaRoot, asRoot, table, tableComments.get(table), cols);
					n++;
				}
			} catch (SQLException | IOException e) {
				throw new IllegalStateException("MySqlToBean: " + e.getMessage(), e);
			}
		}
		Log.System("MySqlToBean: " + n + " beans -> " + javaRoot + " , " + asRoot);
	}

	private static void bean(String javaRoot, String asRoot, String t, String tableComment, List<String[]> cols) throws IOException {
		int k = cols.size();
		String[] types = new String[k], javaTypes = new String[k], asTypes = new String[k];
		int[] sizes = new int[k];
		List<Integer> pk = new ArrayList<Integer>();
		for (int i = 0; i < k; i++) {
			String type = cols.get(i)[1];
			// Columns whose Key is PRI are collected as primary-key columns in column order.
			if ("PRI".equals(cols.get(i)[2])) {
				pk.add(i);
			}
			if (type.startsWith("tinyint")) {
				types[i] = "Byte"; javaTypes[i] = "byte"; asTypes[i] = "int"; sizes[i] = 1;
			} else if (type.startsWith("smallint")) {
				types[i] = "Short"; javaTypes[i] = "short"; asTypes[i] = "int"; sizes[i] = 2;
			} else if (type.startsWith("float")) {
				types[i] = "Float"; javaTypes[i] = "float"; asTypes[i] = "Number"; sizes[i] = 4;
			} else if (type.startsWith("double") || type.startsWith("decimal")) {
				types[i] = "Double"; javaTypes[i] = "double"; asTypes[i] = "Number"; sizes[i] = 8;
			} else if (type.contains("char")) {
				types[i] = "String"; javaTypes[i] = "String"; asTypes[i] = "String";
				sizes[i] = Integer.parseInt(type.replaceAll("[^0-9]", ""));
			} else if (type.contains("text")) {
				types[i] = "String"; javaTypes[i] = "String"; asTypes[i] = "String"; sizes[i] = 3000;
			} else {
				// Any other type, such as bigint, is emitted as a 4-byte int with a warning; int
				// and mediumint pass silently.
				if (!type.startsWith("int") && !type.startsWith("mediumint")) {
					Log.Warn("MySqlToBean " + t + "." + cols.get(i)[0] + ": " + type + " as int");
				}
				types[i] = "Int"; javaTypes[i] = "int"; asTypes[i] = "int"; sizes[i] = 4;
			}
		}
		// A table without a primary key uses column 0 as its key.
		if (pk.isEmpty()) {
			pk.add(0);
		}
		// The last key column becomes @PrimaryKey and the sole column in the update and delete
		// where clauses.
		int last = pk.get(pk.size() - 1);
		StringBuilder typeList = new StringBuilder(), pos = new StringBuilder(), size = new StringBuilder(),
				map = new StringBuilder(), q = new StringBuilder(), params = new StringBuilder(), args = new StringBuilder(),
				set = new StringBuilder(), where = new StringBuilder(), keys = new StringBuilder();
		int p = 0;
		for (int i = 0; i < k; i++) {
			String name = cols.get(i)[0];
			String sep = i == 0 ? "" : ", ";
			typeList.append(sep).append("Type.").append(types[i]);
			// Pos is the running byte offset, e.g. tinyint, int, varchar(20) give offsets 0, 1, 5
			// with sizes 1, 4, 20.
			pos.append(sep).append(p);
			size.append(sep).append(sizes[i]);
			map.append(i == 0 ? "" : ",").append("true");
			q.append(i == 0 ? "" : ",").append('?');
			params.append(',').append(javaTypes[i]).append(' ').append(name);
			args.append(',').append(name);
			p += sizes[i];
			// The where column is left out of the set list, e.g. "update t set a=?,b=? where
			// id=?"; other key columns of a composite key stay in set.
			if (i != last) {
				set.append(set.length() == 0 ? "" : ",").append(name).append("=?");
			}
		}
		where.append(cols.get(last)[0]).append("=?");
		for (int i : pk) {
			keys.append(keys.length() == 0 ? "" : ",").append(i);
		}
		// A single key is written bare, e.g. @SyncKey(0), and a composite key in braces, e.g.
		// @SyncKey({0,1}).
		String key = pk.size() == 1 ? keys.toString() : "{" + keys + "}";
		StringBuilder j = new StringBuilder();
		j.append("package game.data.bean;\n\n");
		for (String a : new String[] { "Delete", "Insert", "Map", "Pos", "PrimaryKey", "Size", "SyncKey", "Type", "Types", "Update" }) {
			j.append("import ge.annotation.").append(a).append(";\n");
		}
		j.append("import ge.db.Bean;\nimport ge.db.Table;\n\n");
		if (tableComment != null && !tableComment.isEmpty()) {
			j.append("// ").append(tableComment).append('\n');
		}
		j.append("@SyncKey(").append(key).append(")\n@PrimaryKey(").append(last).append(")\n");
		j.append("@Types({").append(typeList).append("})\n@Pos({").append(pos).append("})\n@Size({").append(size).append("})\n");
		j.append("@Map({").append(map).append("})\n");
		j.append("@Insert(\"insert into ").append(t).append(" values(").append(q).append(")\")\n");
		j.append("@Update(\"update ").append(t).append(" set ").append(set).append(" where ").append(where).append("\")\n");
		j.append("@Delete(\"delete from ").append(t).append(" where ").append(where).append("\")\n");
		j.append("public class ").append(t).append(" extends Bean {\n\n");
		j.append("\tpublic ").append(t).append("(Table<").append(t).append("> table").append(params).append(") {\n");
		j.append("\t\tsuper(table").append(args).append(");\n\t}\n\n");
		j.append("\tprotected ").append(t).append("() {\n\t}\n\n");
		j.append("\tpublic ").append(t).append("(Table<").append(t).append("> table, int pos) {\n\t\tsuper(table, pos);\n\t}\n\n");
		j.append("\tpublic ").append(t).append("(Table<").append(t).append("> table, Object[] v) {\n\t\tsuper(table, v);\n\t}\n\n");
		j.append("\tpublic ").append(t).append("(Object[] v, Table<").append(t).append("> table) {\n\t\tsuper(v, table);\n\t}\n\n");
		j.append("\tpublic static interface I {\n");
		for (int i = 0; i < k; i++) {
			j.append("\t\tbyte ").append(cols.get(i)[0]).append(" = ").append(i).append(";\n");
		}
		j.append("\t}\n\n");
		StringBuilder as = new StringBuilder();
		as.append("package game.data.bean\n{\n");
		if (tableComment != null && !tableComment.isEmpty()) {
			as.append("\t/** ").append(tableComment).append(" */\n");
		}
		as.append("\tpublic class ").append(t).append("\n\t{\n");
		for (int i = 0; i < k; i++) {
			String comment = cols.get(i)[3];
			// A column comment is emitted above the field in both the Java and AS3 output.
			if (comment != null && !comment.isEmpty()) {
				j.append("\t// ").append(comment).append('\n');
				as.append("\t\t/** ").append(comment).append(" */\n");
			}
			j.append("\tpublic ").append(javaTypes[i]).append(' ').append(cols.get(i)[0]).append(";\n");
			as.append("\t\tpublic var ").append(cols.get(i)[0]).append(':').append(asTypes[i]).append(";\n");
		}
		j.append("}\n");
		as.append("\t}\n}\n");
		write(new File(javaRoot, t + ".java"), j.toString());
		write(new File(asRoot, t + ".as"), as.toString());
	}

	/**
	 *	把客户端要的系统数据写到 dir/system.dat：与请求 17（Login.system）回复的数据相同
	 *	（game.data.ST：32 字节 md5 + deflate 后的系统表），客户端随包带上，登录时发 md5 比较。
	 */
	public static void SystemTable(String dir) {
		try {
			Class<?> st = Class.forName("game.data.ST");
			// ST is reached by name through reflection: its static field it, then that object's
			// buffer().
			Object it = st.getField("it").get(null);
			Buffer b = (Buffer) st.getMethod("buffer").invoke(it);
			// duplicate gives an independent position, so copying the bytes out does not move the
			// shared buffer's position.
			ByteBuffer data = b.getData().duplicate();
			byte[] bytes = new byte[data.remaining()];
			data.get(bytes);
			File f = new File(dir, "system.dat");
			// The target directory is created first; an existing system.dat is replaced.
			f.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(f.toPath(), bytes);
			Log.System("SystemTable: " + bytes.length + " bytes -> " + f.getAbsolutePath());
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("SystemTable: " + e, e);
		}
	}
}
