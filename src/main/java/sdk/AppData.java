/*
 * Loads a map from channel number to name and login class out of a properties file when built,
 * preferring the platform-specific copy. Lookups fall back to the entry with the lowest channel
 * number, which the sorted TreeMap returns as firstEntry().
 */
package sdk;

import ge.Config;
import ge.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.TreeMap;

/**
 * 渠道表: init/<PlatformId>/channel.properties, 没有则 init/channel.properties
 * 每行 渠道号=渠道名,登录类 ; 渠道名含*表示不按creator区分账号
 * 未配置的渠道号用渠道号最小的一项
 */
public class AppData {

	public static class APP {
		/** 渠道名(账号creator) */
		public String name;
		/** 平台登录类, 构造函数(Login, String accessToken) */
		public String classPath;

		private APP(String name, String classPath) {
			this.name = name;
			this.classPath = classPath;
		}
	}

	private final TreeMap<Integer, APP> apps = new TreeMap<Integer, APP>();

	public AppData() {
		String platformId = Config.get("PlatformId");
		File file = new File("init/" + platformId + "/channel.properties");
		// A null PlatformId would give the path "init/null/channel.properties", so that path is
		// skipped.
		if (platformId == null || !file.isFile()) {
			file = new File("init/channel.properties");
		}
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			p.load(r);
		} catch (IOException e) {
			// An unreadable file leaves the map empty, so get() then returns null for every
			// channel.
			Log.Error("AppData: cannot read " + file + " (" + e + ")");
		}
		for (String key : p.stringPropertyNames()) {
			// Limit 2 splits only at the first comma: "7=Name,a.b.Login" gives name "Name" and
			// class "a.b.Login".
			String[] v = p.getProperty(key).split(",", 2);
			try {
				if (v.length == 2) {
					apps.put(Integer.valueOf(key.trim()), new APP(v[0].trim(), v[1].trim()));
					continue;
				}
			} catch (NumberFormatException e) {
			}
			// Reached for a value with no comma and for a key that is not a number; that line is
			// left out.
			Log.Error("AppData: bad line " + key + "=" + p.getProperty(key));
		}
	}

	/** 渠道配置; 未知渠道用第一项, 表为空时返回null */
	public APP get(int channel) {
		APP app = apps.get(channel);
		if (app == null && !apps.isEmpty()) {
			app = apps.firstEntry().getValue();
		}
		return app;
	}
}
