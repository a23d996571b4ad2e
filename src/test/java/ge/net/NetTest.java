/*
 * Starts TestServer once and talks to it over real sockets through GameClient. The tests cover
 * framing, checksums, the v value that changes with each request, argument decoding, replies and
 * closing. call sends a request, and next waits up to a timeout for a reply with a given code. A
 * bad checksum or truncated arguments must close only the offending connection. A method that
 * throws must leave its connection open and send nothing.
 */
package ge.net;

import static org.junit.jupiter.api.Assertions.*;

import ge.net.app.Echo;
import ge.net.app.TestServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubs.GameClient;

/** The request path over a real socket: framing, checksum, v rotation, argument decoding, replies, close. */
class NetTest {

	static int port;

	@BeforeAll
	static void start() throws Exception {
		port = TestServer.start();
	}

	@Test
	void allParameterTypesRoundTripWithTwoByteCode() throws Exception {
		try (GameClient c = new GameClient("127.0.0.1", port)) {
			for (int round = 0; round < 3; round++) { // several requests: each needs the new v of message 4
				c.call(210, -5, (short) 300, (byte) -2, true, "héllo", new Byte[] { 1, 2 }, null, new String[] { "a", "" });
				Buffer r = c.next(210, 3000);
				assertNotNull(r, "no reply");
				assertEquals(210, r.getInt(), "Handler.code() inside the request");
				assertEquals(-5, r.getInt());
				assertEquals(300, r.getShort());
				assertEquals(-2, r.getByte());
				assertTrue(r.getBoolean());
				assertEquals("héllo", r.getUTF());
				assertEquals(2, r.getShort());
				assertEquals(1, r.getByte());
				assertEquals(2, r.getByte());
				assertEquals(-1, r.getShort(), "negative length = null array");
				assertEquals(2, r.getShort());
				assertEquals("a", r.getUTF());
				assertEquals("", r.getUTF());
				assertEquals(0, r.remaining());
			}
		}
	}

	@Test
	void bufferParameterIsTheWholeRequest() throws Exception {
		try (GameClient c = new GameClient("127.0.0.1", port)) {
			// Code 7 is expected to answer with the request's own bytes, so the reply holds the
			// three bytes 9, 8, 7.
			c.call(7, new byte[] { 9, 8, 7 });
			Buffer r = c.next(7, 3000);
			assertNotNull(r);
			assertEquals(3, r.remaining());
			assertEquals(9, r.getByte());
		}
	}

	@Test
	void headerSplitAcrossTwoWrites() throws Exception {
		try (GameClient c = new GameClient("127.0.0.1", port)) {
			// code 7 with the bytes 9, 8 (sum 24); the 4-byte header goes in two writes with a pause
			short key = (Short) field(c, "key");
			byte v = (Byte) field(c, "v");
			OutputStream out = (OutputStream) field(c, "out");
			// Each checksum byte is a byte of key XOR v XOR 24, halved, where 24 = 9 + 8 is the
			// sum of the payload. Only two header bytes go out in this first write.
			out.write(new byte[] { (byte) (((key & 0xFF) ^ v ^ 24) / 2), 3 });
			out.flush();
			// The pause makes the server see a partial header and wait for the rest rather than
			// treat it as complete.
			Thread.sleep(300);
			out.write(new byte[] { 0, (byte) ((((key >> 8) & 0xFF) ^ v ^ 24) / 2), 7, 9, 8 });
			out.flush();
			Buffer r = c.next(7, 3000);
			assertNotNull(r, "request with a split header answered");
			assertEquals(9, r.getByte());
			// A second call checks that the split left the server's framing aligned for the next
			// request.
			c.call(7, new byte[] { 5 });
			assertNotNull(c.next(7, 3000), "the next request framed right");
		}
	}

	static Object field(GameClient c, String name) throws Exception {
		Field f = GameClient.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(c);
	}

	@Test
	void wrongChecksumClosesOnlyThatConnection() throws Exception {
		try (GameClient bad = new GameClient("127.0.0.1", port); GameClient good = new GameClient("127.0.0.1", port)) {
			bad.raw((byte) 127, (byte) -128, // never valid: 127 needs v >= 0, -128 needs v < 0
					new byte[] { 8, 0, 0, 0, 0, 0, 0, 0, 0 });
			assertTrue(bad.closed(3000), "bad checksum must close the connection");
			good.call(7, new byte[] { 1 });
			assertNotNull(good.next(7, 3000), "other connection still served");
			assertFalse(good.closed(100));
		}
	}

	@Test
	void exceptionInMethodKeepsConnectionAndSendsNothing() throws Exception {
		try (GameClient c = new GameClient("127.0.0.1", port)) {
			// 999 and 8 send no reply, yet the later call to 7 is still answered on the same
			// connection.
			c.call(999);
			c.call(8);
			c.call(7, new byte[] { 5 });
			assertNotNull(c.next(7, 3000));
			assertNull(c.next(999, 200));
			assertNull(c.next(8, 10));
		}
	}

	@Test
	void truncatedArgumentsCloseTheConnection() throws Exception {
		try (GameClient c = new GameClient("127.0.0.1", port)) {
			// 210 expects a full argument list, so a single int leaves it short, and the server
			// closes the connection.
			c.call(210, 1);
			assertTrue(c.closed(3000));
		}
	}

	@Test
	void disconnectRunsClearWithClientStillSet() throws Exception {
		// Echo.cleared is a static queue shared across tests, so it is emptied first to drop
		// values from earlier runs.
		Echo.cleared.clear();
		GameClient c = new GameClient("127.0.0.1", port);
		c.call(8);
		c.call(7, new byte[] { 1 });
		assertNotNull(c.next(7, 3000));
		c.close();
		// TRUE is what Echo records when clear runs on disconnect with the client still set.
		assertEquals(Boolean.TRUE, Echo.cleared.poll(3, TimeUnit.SECONDS));
	}
}
