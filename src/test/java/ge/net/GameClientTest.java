/*
 * Feeds hand-built table messages to GameClient.describe and checks the text it prints, then
 * checks how GameClient.parse turns a call line into typed arguments.
 */
package ge.net;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import stubs.GameClient;

/** The stub client's table-sync printing (bean @Types/@Map/@SyncKey) and its call syntax. */
class GameClientTest {

	static Buffer message(int code, Object... values) {
		Buffer b = new Buffer();
		b.putCode(code);
		b.putArray(values);
		b.flip();
		// The code is read off again because describe takes the buffer positioned after the code,
		// with the code passed as a separate argument.
		b.getCode();
		return b;
	}

	@Test
	void tableMessagesAreDecodedWithTheBeanLayout() {
		// U_prop: id, userId(@Map false), propId, sum
		assertEquals("<- 1 U_prop replace n=1 [5,7,2]",
				GameClient.describe(message(1, "U_prop", "", true, (short) 1, 5, (short) 7, (short) 2), 1));
		assertEquals("<- 2 U_prop key=[5] #3=9",
				GameClient.describe(message(2, "U_prop", "", 5, (byte) 1, (byte) 3, (short) 9), 2));
		assertEquals("<- 3 U_prop as bag delete n=2 [5] [6]",
				GameClient.describe(message(3, "U_prop", "bag", (short) 2, 5, 6), 3));
		assertEquals("<- 30 hex: 01 ff", GameClient.describe(message(30, (byte) 1, (byte) -1), 30));
	}

	@Test
	void callSyntax() {
		// Per the asserts, each token's prefix picks its type. i is int, s is a string with \s for
		// a space (s: is an empty string), h is short and b is byte. z is boolean, B is a Byte
		// array, I~ is a null array, S is a comma-split string array and x is hex bytes.
		Object[] p = GameClient.parse("11 s: i0 salice\\sb h1 b-2 z1 B1,2 I~ S,x x0aff");
		assertEquals(11, p[0]);
		assertEquals("", p[1]);
		assertEquals(0, p[2]);
		assertEquals("alice b", p[3]);
		assertEquals((short) 1, p[4]);
		assertEquals((byte) -2, p[5]);
		assertEquals(true, p[6]);
		assertArrayEquals(new Byte[] { 1, 2 }, (Byte[]) p[7]);
		assertNull(p[8]);
		assertArrayEquals(new String[] { "", "x" }, (String[]) p[9]);
		assertArrayEquals(new byte[] { 10, -1 }, (byte[]) p[10]);
	}
}
