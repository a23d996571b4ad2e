/*
 * Keeps one shared JDBC connection. It is opened lazily from configuration, checked again once
 * more than ten seconds have passed since the last hand-out, and reopened if it has dropped.
 * connection() and close() are synchronized on the class, so a caller holding DB.class while using
 * the connection keeps other threads from closing or replacing it.
 */
package ge.db;

import ge.Config;
import ge.log.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 *	整个引擎唯一的 JDBC 连接（Config 的 DBUrl/DBUser/DBPassword）。
 *	使用期间调用者在 DB.class 上同步。
 */
public final class DB {
	private static Connection connection;
	/**
	 * Time in ms of the last hand-out. Calls 3 s apart skip the isValid round trip.
	 */
	private static long checked;

	private DB() {}

	/** 懒连接；断开或失效时重连（空闲超过 10 秒才检查） */
	public static synchronized Connection connection() throws SQLException {
		long now = System.currentTimeMillis();
		if (connection != null && now - checked > 10000) {
			boolean ok;
			try {
				// isValid(5) waits at most 5 seconds, and an exception here counts as a dead
				// connection.
				ok = !connection.isClosed() && connection.isValid(5);
			} catch (SQLException e) {
				ok = false;
			}
			if (!ok) {
				close();
			}
		}
		// Covers first use, a connection just closed above, and one closed from elsewhere.
		if (connection == null || connection.isClosed()) {
			String url = get("DBUrl", "jdbc:mariadb://127.0.0.1:3307/game");
			connection = DriverManager.getConnection(url, get("DBUser", "game"), get("DBPassword", "game"));
			Log.System("DB connected: " + url);
		}
		// Set on every call, so the ten-second window counts from the last use, not from the last
		// probe.
		checked = now;
		return connection;
	}

	public static synchronized void close() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				// already gone
			}
			// Set to null even when close() threw, so the next connection() opens a fresh one.
			connection = null;
		}
	}

	private static String get(String key, String def) {
		String v = Config.get(key);
		// An empty configured value falls back to the default, just as a missing one does.
		return v == null || v.isEmpty() ? def : v;
	}
}
