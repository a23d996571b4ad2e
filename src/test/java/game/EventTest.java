package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import ge.pthread.Tick;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the event tests share: SQL on the S_ tables + GM reload, GM pay back-fill, a job run by a Tick due now. */
abstract class EventTest extends GameTest {

	/** sets an S_activity row's window (minutes after midnight) and reloads the table (GM 10 sub 17) */
	static void activity(Role r, int activityId, int startTime, int endTime) throws Exception {
		sql("update S_activity set startTime=" + startTime + ",endTime=" + endTime + " where activityId=" + activityId);
		gmSend(r.c, 17, "S_activity");
		handled(r);
	}

	/** waits until the requests this role sent so far are handled (one in flight: any reply after them) */
	static void handled(Role r) throws Exception {
		// A reply to 185 comes only after the earlier requests on this connection have been
		// handled.
		r.reply(185);
	}

	static int minuteNow() {
		Calendar c = Calendar.getInstance();
		// Minutes since local midnight, 0 to 1439.
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	/** how many enhancement stones (prop 1100) the role has */
	static int stones(Role r) {
		return r.data().u_prop.get(true, "propId=1100").stream().mapToInt(p -> p.sum).sum();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		waitFor(done, 5000);
	}

	static void waitFor(BooleanSupplier done, int ms) throws Exception {
		// Polls every 100 ms, ms / 100 times at most; the assert below checks once more.
		for (int i = 0; i < ms / 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/** a timed job brought on: run on the logic thread by a Tick due now */
	static void now(Runnable job) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// Tick(0, 1) is due at once. The finally lets await return even when the job throws, but
		// that exception stays on the tick's thread.
		new Tick(0, 1) {
			@Override
			public void run() {
				try {
					job.run();
				} finally {
					done.countDown();
				}
			}
		};
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}
}
