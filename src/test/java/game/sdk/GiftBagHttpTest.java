/*
 * Starts a stub gift-bag HTTP server on a free port for each test and drives sdk.Http against it.
 * The server holds the single key "K2", worth bag 4. get blocks the test thread on a one-slot
 * queue until the callback delivers its string, and records "wrong thread" unless that callback
 * ran on SwapThread.IT. Each request carries an MD5 sign over key, user id, area and secret.
 * bagId=0 only queries a key, while the matching bag number uses it up.
 */
package game.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.utils.MD5;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ge.pthread.SwapThread;
import sdk.AppData;
import sdk.Http;
import stubs.GiftBagServer;

/** sdk.Http against the stub gift-bag server, the two requests Login.useCdkey makes */
public class GiftBagHttpTest {

	private GiftBagServer server;
	private String url;

	@BeforeEach
	public void up() throws Exception {
		Map<String, Integer> keys = new HashMap<>();
		keys.put("K2", 4);
		// Port 0 lets the server take any free port, so the URL is built afterwards from the port
		// it reports.
		server = new GiftBagServer(0, keys).start();
		url = "http://127.0.0.1:" + server.port() + "/";
	}

	@AfterEach
	public void down() {
		server.stop();
	}

	private static String param(String cdkey, int userid, int area, String secret) {
		// The sign is the MD5 of the bare concatenation with no separators, e.g. "K2" + 100001 + 1
		// + secret, so the server must rebuild exactly that string to accept it.
		String sign = MD5.getMD5((cdkey + userid + area + secret).getBytes());
		return "cdkey=" + cdkey + "&clecs=1&userid=" + userid + "&area=" + area + "&sign=" + sign;
	}

	/** request and wait for the callback, which must run on the logic thread */
	private String get(String u, String p) throws InterruptedException {
		BlockingQueue<String> q = new ArrayBlockingQueue<>(1);
		new Http(u, p, result -> {
			q.add(Thread.currentThread() == SwapThread.IT ? result : "wrong thread");
		});
		// The 15 second bound turns a lost callback into a "no callback" failure instead of a hung
		// test.
		String r = q.poll(15, TimeUnit.SECONDS);
		assertNotNull(r, "no callback");
		return r;
	}

	@Test
	public void queryThenUse() throws Exception {
		String p = param("K2", 100001, 1, GiftBagServer.SECRET);
		// A query returns the bag number 4 and leaves the key unused. Using it with bagId=4 marks
		// it used, and after that a query answers USED instead of the bag.
		assertEquals("4", get(url, p + "&bagId=0"));
		assertFalse(server.isUsed("K2"));
		assertEquals("4", get(url, p + "&bagId=4"));
		assertTrue(server.isUsed("K2"));
		assertEquals(String.valueOf(GiftBagServer.USED), get(url, p + "&bagId=0"));
	}

	@Test
	public void keyWithOddCharacters() throws Exception {
		// the '&' inside the key cannot survive the caller's k=v&k=v string; spaces do
		server.addKey("K 1", 5);
		assertEquals("5", get(url, param("K 1", 7, 2, GiftBagServer.SECRET) + "&bagId=0"));
	}

	@Test
	public void errors() throws Exception {
		assertEquals(String.valueOf(GiftBagServer.NO_KEY), get(url, param("nope", 1, 1, GiftBagServer.SECRET) + "&bagId=0"));
		assertEquals(String.valueOf(GiftBagServer.BAD_SIGN), get(url, param("K2", 1, 1, "wrong") + "&bagId=0"));
		// bagId=9 does not match K2's bag 4, so BAD_REQUEST comes back. None of the three failing
		// requests may mark K2 as used.
		assertEquals(String.valueOf(GiftBagServer.BAD_REQUEST), get(url, param("K2", 1, 1, GiftBagServer.SECRET) + "&bagId=9"));
		assertFalse(server.isUsed("K2"));
	}

	@Test
	public void unreachableServerGivesFail() throws Exception {
		int port = server.port();
		// Stopping the server first leaves the port closed, so Http reports its FAIL value through
		// the same callback rather than throwing.
		server.stop();
		assertEquals(Http.FAIL, get("http://127.0.0.1:" + port + "/", "a=1"));
	}

	@Test
	public void channelList() {
		// init/channel.properties of the repo (tests run in the repo root)
		AppData data = new AppData();
		assertEquals("stubs.SignInStub", data.get(1).classPath);
		assertEquals("stub", data.get(1).name);
		assertEquals("stub", data.get(12345).name); // unknown channel -> first entry
	}
}
