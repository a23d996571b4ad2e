package ge.utils;

/**
 *	工具方法
 */
public final class Util {

	private Util() {}

	/** 点分的 IPv4 地址转成 int */
	public static int NumberIP(String ip) {
		int n = 0;
		for (String s : ip.split("\\.")) {
			n = (n << 8) + (Integer.parseInt(s) & 0xFF);
		}
		return n;
	}

	/** [min, max] 之间的随机整数 */
	public static int random(int min, int max) {
		if (max < min) {
			return min;
		}
		return min + (int) (Math.random() * (max - min + 1));
	}

	/** [0, n) 之间的随机整数，n 为 0 时返回 0 */
	public static int random(int n) {
		return (int) (Math.random() * n);
	}
}
