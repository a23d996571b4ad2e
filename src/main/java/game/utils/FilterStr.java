/*
 * Detects blocked words in player text using a word list read once from a platform-specific or
 * default file. The list and the checked text are normalized the same way: byte-order marks and
 * whitespace are removed and letters are lower-cased. A text matches if any of its substrings, up
 * to the longest word's length, is in the set. A missing or unreadable file gives an empty list,
 * and then nothing matches.
 */
package game.utils;

import ge.Config;
import ge.log.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 屏蔽字过滤
 * 词表: init/<PlatformId>/filter.txt, 没有则 init/filter.txt; UTF-8, 一行一个词, #开头为注释
 * 匹配: 忽略大小写和空白, 文本任意位置包含词表中的词即算
 */
public class FilterStr {

	private static FilterStr instance;

	private final Set<String> words;
	private final int maxLen;

	public static synchronized FilterStr getInstance() {
		if (instance == null) {
			instance = new FilterStr(load());
		}
		return instance;
	}

	FilterStr(Collection<String> list) {
		Set<String> set = new HashSet<String>();
		int max = 0;
		for (String w : list) {
			String n = normalize(w);
			// Entries that are empty after normalizing, or that start with #, are skipped. A line
			// "# x" normalizes to "#x" and is skipped as well.
			if (n.length() > 0 && !n.startsWith("#")) {
				set.add(n);
				max = Math.max(max, n.length());
			}
		}
		words = Collections.unmodifiableSet(set);
		maxLen = max;
	}

	/** 是否含有屏蔽字 */
	public boolean isHaveFilterStr(String s) {
		if (s == null || words.isEmpty()) {
			return false;
		}
		String t = normalize(s);
		// Every substring from length 1 up to maxLen is tried at each start position. For "abcd"
		// with maxLen 2 the checks are a, ab, b, bc, c, cd, d, which is about length x maxLen set
		// lookups.
		for (int i = 0; i < t.length(); i++) {
			int end = Math.min(t.length(), i + maxLen);
			for (int j = i + 1; j <= end; j++) {
				if (words.contains(t.substring(i, j))) {
					return true;
				}
			}
		}
		return false;
	}

	private static String normalize(String s) {
		return s.replace("\uFEFF", "").replaceAll("\\s", "").toLowerCase(Locale.ROOT);
	}

	private static Collection<String> load() {
		String platformId = Config.get("PlatformId");
		File file = new File("init/" + platformId + "/filter.txt");
		// Falls back to the shared file when PlatformId is unset or the platform file is missing.
		if (platformId == null || !file.isFile()) {
			file = new File("init/filter.txt");
		}
		try {
			return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.Warn("FilterStr: no word list " + file + " (" + e + ")");
			return Collections.emptyList();
		}
	}
}
