/*
 * Tests Tick against the logic thread SwapThread.IT: runs are counted after a sleep long enough
 * for the timer to fire, and drain then waits until the queued runs have executed. drain works
 * because tasks run in push order, which the last test checks, so its latch task finishes after
 * everything pushed earlier.
 */
package ge.pthread;

import static org.junit.jupiter.api.Assertions.*;

import ge.net.Handler;

import org.junit.jupiter.api.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class TickTest {

	/** wait until everything pushed so far has run on the logic thread */
	static void drain() throws InterruptedException {
		CountDownLatch l = new CountDownLatch(1);
		SwapThread.IT.push(l::countDown);
		assertTrue(l.await(3, TimeUnit.SECONDS));
	}

	@Test
	void runsCountTimesOnTheLogicThreadOutsideAnyRequest() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		AtomicBoolean wrong = new AtomicBoolean();
		new Tick(10, 3) {
			@Override
			public void run() {
				runs.incrementAndGet();
				// Handler.code() 0 stands for no request in progress; any run off SwapThread.IT or
				// inside a request sets wrong.
				if (Thread.currentThread() != SwapThread.IT || Handler.code() != 0) {
					wrong.set(true);
				}
			}
		};
		Thread.sleep(200);
		drain();
		assertEquals(3, runs.get());
		assertFalse(wrong.get());
	}

	@Test
	void noArgConstructorDoesNotScheduleAndCancelInsideRunStops() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Tick t = new Tick() {
			@Override
			public void run() {
				if (runs.incrementAndGet() == 2) {
					// With count 0 the tick keeps firing until this cancel in the second run, so
					// exactly two runs are expected.
					cancel();
				}
			}
		};
		Thread.sleep(50);
		assertEquals(0, runs.get());
		t.start(10, 0);
		Thread.sleep(200);
		drain();
		assertEquals(2, runs.get());
	}

	@Test
	void startInsideRunReschedulesAndStartReplacesThePending() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Tick t = new Tick() {
			@Override
			public void run() {
				if (runs.incrementAndGet() < 3) {
					start(10, 1); // like GlobalData.LoadRankData: reschedule first thing
				}
			}
		};
		t.start(5000, 1);
		t.start(10, 1); // replaces the 5 s one
		Thread.sleep(300);
		drain();
		// Three runs: the first two each call start(10, 1) again, and the third does not.
		assertEquals(3, runs.get());
	}

	@Test
	void cancelDropsARunAlreadyQueuedOnTheLogicThread() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		CountDownLatch block = new CountDownLatch(1);
		SwapThread.IT.push(() -> {
			try {
				block.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		});
		Tick t = new Tick(0, 1) {
			@Override
			public void run() {
				runs.incrementAndGet();
			}
		};
		Thread.sleep(100); // fired and queued behind the blocker
		t.cancel();
		block.countDown();
		drain();
		// Zero runs shows that cancel also removed the run already queued behind the blocker, not
		// only the timer.
		assertEquals(0, runs.get());
	}

	@Test
	void swapThreadKeepsOrderAndSurvivesAFailingTask() throws Exception {
		StringBuilder sb = new StringBuilder();
		SwapThread.IT.push(() -> sb.append('a'));
		SwapThread.IT.push(() -> {
			throw new RuntimeException("expected by test");
		});
		SwapThread.IT.push(() -> sb.append('b'));
		drain();
		assertEquals("ab", sb.toString());
	}
}
