/*
 * Checks Buffer's wire layout: codes above 200 take two bytes, multi-byte values are
 * little-endian, and putObj rejects types it does not handle, such as Long.
 */
package ge.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class BufferTest {

	@Test
	public void codesAbove200TakeTwoBytesAndComeBack() {
		Buffer b = new Buffer(2);
		b.putCode(200);
		b.putCode(203);
		b.putUTF("角色");
		b.flip();
		// 200 takes one byte and 203 takes two, then a two-byte length and six UTF-8 bytes for two
		// CJK characters: 1 + 2 + 2 + 6 = 11, more than the initial size 2.
		assertEquals(1 + 2 + 2 + 6, b.remaining());
		assertEquals(200, b.getCode());
		assertEquals(203, b.getCode());
		assertEquals("角色", b.getUTF());
	}

	@Test
	public void valuesAreLittleEndianAndUnknownTypesRefused() {
		Buffer b = new Buffer();
		b.putArray(new Object[] { (short) 0x0102, 7, true });
		b.flip();
		// The short 0x0102 comes back low byte first: 2, then 1.
		assertEquals(2, b.getByte());
		assertEquals(1, b.getByte());
		assertEquals(7, b.getInt());
		assertEquals(true, b.getBoolean());
		assertThrows(Error.class, () -> b.putObj(1L));
	}
}
