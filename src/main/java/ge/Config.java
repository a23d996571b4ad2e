/*
 * Reads server settings from config.properties in the working directory, loading lazily on the
 * first lookup. A JVM system property with the same name takes precedence. load() can be called
 * again to reread the file. If reading fails, the error is printed and an empty set replaces the
 * previous one.
 */
package ge;

import ge.net.Buffer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 *	服务器配置：工作目录下的 config.properties；同名的 JVM 系统属性优先
 */
public final class Config {

	public static final String FILE = "config.properties";
	private static Properties properties;
	/** 服务器版本 */
	public static String version = "";

	private Config() {}

	public static synchronized void load() {
		Properties p = new Properties();
		// Reads through a UTF-8 reader; Properties.load with an InputStream would decode the file
		// as ISO-8859-1.
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(FILE), "UTF-8")) {
			p.load(in);
		} catch (IOException e) {
			System.err.println("config: " + e);
		}
		properties = p;
		// version falls back to "" when the Version key is absent.
		version = get("Version") == null ? "" : get("Version");
	}

	public static String get(String key) {
		String value = System.getProperty(key);
		if (value != null) {
			return value;
		}
		if (properties == null) {
			load();
		}
		return properties.getProperty(key);
	}

	/** Flash 的安全策略文件，以一个 0 字节结束 */
	public static Buffer Policy() {
		Buffer buffer = new Buffer();
		// The port goes through get(), so a Port system property overrides the file.
		buffer.putBytes(("<?xml version=\"1.0\"?><cross-domain-policy><allow-access-from domain=\"*\" to-ports=\""
				+ get("Port") + "\"/></cross-domain-policy>").getBytes());
		buffer.putByte((byte) 0);
		buffer.flip();
		return buffer;
	}
}
