package game;

import static game.GameTest.db;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.GameTest.Role;


import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.GameClient;

/**
 * The server as its own process, killed and started again in the same folder: at start UserData.WriteBack() writes
 * the journals the crash left in online/; a normal stop (the shutdown hook) saves the roles and every Stop's data.
 */
class RestartTest {

	private static int port;

	/** the server started in dir (given the config and init/ of the working directory) */
	static Process start(File dir) throws Exception {
		// Only the first start in dir copies the config and links init/. A restart reuses both.
		if (!new File(dir, "config.properties").exists()) {
			Files.copy(Path.of("config.properties"), dir.toPath().resolve("config.properties"));
			Files.createSymbolicLink(dir.toPath().resolve("init"), Path.of("init").toAbsolutePath());
		}
		// A new free port is taken at each start. The tests read the static port after start()
		// returns.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		String java = ProcessHandle.current().info().command().orElse("java");
		// Surefire's test classpath is preferred when present, otherwise the JVM's own.
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process p = new ProcessBuilder(java, "-cp", cp, "-DPort=" + port,
				"-DDBUrl=" + DB_URL, "game.Server").directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "server.log")).start();
		// The loop polls every 200 ms for up to 60 s, and fails at once if the process has exited.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
			try {
				new GameClient("127.0.0.1", port).close();
				return p;
			} catch (IOException e) {
				assertTrue(p.isAlive(), "server exited");
			}
		}
		throw new AssertionError("server not listening");
	}

	static final String DB_URL = System.getProperty("DBUrl", ge.Config.get("DBUrl"));

	@Test
	void crashIsWrittenBackAtStartAndStopSaves(@TempDir File dir) throws Exception {
		Process a = start(dir);
		Role r = GameTest.role(new GameClient("127.0.0.1", port), GameTest.unique("c"), 1);
		String gold = "select gold from U_attribute where userId=" + r.userId;
		long saved = db(gold);
		assertEquals(0, r.reply(142, (short) 1, (byte) 1).getByte()); // 100 gold for an item
		// Forcible destruction skips the shutdown hook, so the database still holds the old gold
		// while the journal file exists.
		a.destroyForcibly().waitFor(); // crash: the purchase is only in the journal
		File journal = new File(dir, "online/" + r.userId);
		assertTrue(journal.isFile());
		assertEquals(saved, db(gold));

		Process b = start(dir);
		// At start the journal is written back and then deleted. The loop waits for that for up to
		// 10 s.
		for (long end = System.currentTimeMillis() + 10000; journal.exists() && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		assertFalse(journal.exists());
		assertEquals(saved - 100, db(gold));

		Role s = GameTest.role(new GameClient("127.0.0.1", port), GameTest.unique("c"), 1);
		String sold = "select ifnull(sum(sum),0) from H_store_sell where storeId=1";
		long count = db(sold);
		gold = "select gold from U_attribute where userId=" + s.userId;
		saved = db(gold);
		assertEquals(0, s.reply(142, (short) 1, (byte) 1).getByte());
		// A normal destroy lets the shutdown hook run. It must save the gold, remove the journal
		// and write the store count.
		b.destroy(); // a normal stop: the shutdown hook
		assertTrue(b.waitFor(60, TimeUnit.SECONDS));
		assertEquals(saved - 100, db(gold));
		assertFalse(new File(dir, "online/" + s.userId).exists());
		assertEquals(count + 1, db(sold)); // GoodsCount.onStop
	}

	/** Convoy keeps the running convoys in U_convoy: the next start ends them (reward mail) */
	@Test
	void aConvoyUnderWayIsPaidAfterAStopAndStart(@TempDir File dir) throws Exception {
		Process a = start(dir), b = null;
		try {
			Role r = GameTest.role(new GameClient("127.0.0.1", port), GameTest.unique("v"), 1);
			assertEquals(0, r.reply(106).getByte());
			assertEquals(0, r.reply(91).getByte());
			assertEquals(0, r.reply(102).getByte());
			// The running convoy is held as a row in U_convoy.
			assertEquals(1, db("select count(*) from U_convoy where userId=" + r.userId));
			a.destroy(); // a normal stop
			assertTrue(a.waitFor(60, TimeUnit.SECONDS));

			b = start(dir);
			Role again = GameTest.enter(new GameClient("127.0.0.1", port), r);
			// The first request after the restart ends the stored convoy and removes its row.
			assertEquals(0, again.reply(106).getByte()); // Convoy starts: the convoys in U_convoy end
			assertEquals(-1, db("select 1 from U_convoy where userId=" + r.userId));
			b.destroy(); // the stop saves the role and its reward mail
			assertTrue(b.waitFor(60, TimeUnit.SECONDS));
			// The reward mail is in the database only after the stop has saved the role.
			assertEquals(1, db("select count(*) from U_mail where mailId=3 and userId=" + r.userId));
		} finally {
			// Both processes are killed here in case an assertion stopped the test midway.
			a.destroyForcibly();
			if (b != null) {
				b.destroyForcibly();
			}
		}
	}
}
