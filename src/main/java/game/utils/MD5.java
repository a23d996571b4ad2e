/*
 * Hashes a byte array with the JDK's MD5 and returns the digest as 32 lowercase hex characters.
 */
package game.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** 整个数组的MD5, 32位小写十六进制 */
	public static String getMD5(byte[] data) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(data);
			char[] s = new char[d.length * 2];
			for (int i = 0; i < d.length; i++) {
				// & 0xF after the shift removes the sign extension of negative bytes; byte -1
				// (0xff) yields 'f','f'.
				s[i * 2] = HEX[(d[i] >> 4) & 0xF];
				s[i * 2 + 1] = HEX[d[i] & 0xF];
			}
			return new String(s);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
