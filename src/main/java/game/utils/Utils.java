/*
 * Two small helpers: a display-width count for strings and a random pick of distinct numbers.
 */
package game.utils;

import java.util.concurrent.ThreadLocalRandom;

public class Utils {

	/** 显示长度: 单字节字符算1, 其他(汉字等)算2 */
	public static int regexGetCharLen(String s) {
		if (s == null) {
			return 0;
		}
		// Each char outside 0x00-0xff becomes two asterisks. "ab中" becomes "ab**", so its length
		// is 4. A null input returns 0.
		return s.replaceAll("[^\\x00-\\xff]", "**").length();
	}

	/** 1~max 中不重复的 count 个随机数(count 大于 max 时只返回 max 个) */
	public static int[] randomNoRepeat(int max, int count) {
		int[] all = new int[Math.max(0, max)];
		for (int i = 0; i < all.length; i++) {
			all[i] = i + 1;
		}
		int n = Math.min(Math.max(0, count), all.length);
		ThreadLocalRandom r = ThreadLocalRandom.current();
		for (int i = 0; i < n; i++) {
			// This is a partial Fisher-Yates shuffle that moves a random remaining number into
			// slot i. With max 5 and count 2, the result is the first two entries of a shuffled
			// 1..5.
			int j = i + r.nextInt(all.length - i);
			int t = all[i];
			all[i] = all[j];
			all[j] = t;
		}
		int[] result = new int[n];
		System.arraycopy(all, 0, result, 0, n);
		return result;
	}
}
