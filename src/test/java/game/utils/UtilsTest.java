/*
 * Checks three helpers. regexGetCharLen counts characters outside Latin-1 as two. randomNoRepeat
 * returns distinct values from 1 to n, with the count clamped to n. MD5.getMD5 gives 32 lowercase
 * hex digits.
 */
package game.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class UtilsTest {

	@Test
	public void charLenCountsWideCharsTwice() {
		assertEquals(0, Utils.regexGetCharLen(""));
		assertEquals(0, Utils.regexGetCharLen(null));
		assertEquals(5, Utils.regexGetCharLen("abc12"));
		// Seven CJK characters at two each give 7 × 2 = 14.
		assertEquals(14, Utils.regexGetCharLen("七个汉字的名字"));
		assertEquals(6, Utils.regexGetCharLen("ab汉字"));
		assertEquals(2, Utils.regexGetCharLen("\uD83D\uDE00")); // one emoji (surrogate pair)
		assertEquals(1, Utils.regexGetCharLen("é")); // Latin-1 counts 1
	}

	@Test
	public void randomNoRepeatIsPermutation() {
		// The output is random, so 50 rounds are checked, and each must be a full permutation of 1
		// to 8.
		for (int n = 0; n < 50; n++) {
			int[] r = Utils.randomNoRepeat(8, 8);
			assertEquals(8, r.length);
			Set<Integer> s = new HashSet<>();
			for (int v : r) {
				assertTrue(v >= 1 && v <= 8);
				s.add(v);
			}
			assertEquals(8, s.size());
		}
	}

	@Test
	public void randomNoRepeatSubsetAndClamp() {
		int[] r = Utils.randomNoRepeat(10, 3);
		assertEquals(3, r.length);
		assertTrue(r[0] != r[1] && r[1] != r[2] && r[0] != r[2]);
		// Asking for 9 values out of 4 is clamped to 4, and n = 0 gives an empty array rather than
		// an error.
		assertEquals(4, Utils.randomNoRepeat(4, 9).length);
		assertEquals(0, Utils.randomNoRepeat(0, 3).length);
	}

	@Test
	public void md5IsLowerHex32() {
		// These are the well-known MD5 digests of the empty input and of "abc".
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMD5(new byte[0]));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5("abc".getBytes()));
		assertEquals(32, MD5.getMD5(new byte[] { 1, 2, 3 }).length());
	}
}
