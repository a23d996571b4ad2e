/*
 * Prints timestamped lines of the level followed by the space-separated arguments: system and
 * warning lines to standard output, errors to standard error.
 */
package ge.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *	服务器日志：输出到控制台
 */
public final class Log {

	private Log() {}

	public static void System(Object... args) {
		print(java.lang.System.out, "SYSTEM", args);
	}

	public static void Warn(Object... args) {
		print(java.lang.System.out, "WARN", args);
	}

	public static void Error(Object... args) {
		print(java.lang.System.err, "ERROR", args);
	}

	/**
	 * Synchronized so concurrent lines don't interleave. A new SimpleDateFormat per call avoids
	 * sharing that non-thread-safe class.
	 */
	private static synchronized void print(java.io.PrintStream out, String level, Object[] args) {
		StringBuilder sb = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		sb.append(' ').append(level);
		for (Object o : args) {
			sb.append(' ').append(o);
		}
		out.println(sb);
	}
}
