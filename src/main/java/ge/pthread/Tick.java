/*
 * A timer that runs one shared daemon thread. At each firing it pushes due() onto SwapThread.IT,
 * so run() always executes there. Under the lock, a generation counter discards firings queued
 * before the latest start or cancel, and left counts down the remaining runs.
 */
package ge.pthread;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *	定时任务：每次到时把 run() 推到逻辑线程 SwapThread.IT 执行。
 *	子类（常是内部类）直接调用外部类的成员，所以这里只公开 run/start/cancel。
 */
public abstract class Tick implements Runnable {

	private static final ScheduledThreadPoolExecutor TIMER = timer();

	private final Object lock = new Object();
	private ScheduledFuture<?> future;
	/** 每次 start/cancel 加一：已推入逻辑线程但属于旧计划的执行被丢弃 */
	private int generation;
	/** 还要执行的次数，0 = 无限 */
	private int left;

	public Tick() {
	}

	/** 创建并立即计划：delay 毫秒后第一次，之后每 delay 毫秒，共 count 次（0 = 无限） */
	public Tick(int delay, int count) {
		start(delay, count);
	}

	/** 重新计划（取消之前的计划）；可在 run() 中调用 */
	public void start(int delay, int count) {
		synchronized (lock) {
			stop();
			// Read after stop() has incremented the generation, so only firings of this schedule
			// match.
			final int gen = generation;
			long d = Math.max(0, delay);
			left = Math.max(0, count);
			Runnable fire = () -> SwapThread.IT.push(() -> due(gen));
			if (count == 1) {
				future = TIMER.schedule(fire, d, TimeUnit.MILLISECONDS);
			} else {
				// The period is at least 1 ms, since fixed-rate scheduling needs a positive
				// period.
				future = TIMER.scheduleAtFixedRate(fire, d, Math.max(1, d), TimeUnit.MILLISECONDS);
			}
		}
	}

	/** 取消以后的执行；可在 run() 中或其他线程调用，可重复调用 */
	public void cancel() {
		synchronized (lock) {
			stop();
		}
	}

	private static ScheduledThreadPoolExecutor timer() {
		ScheduledThreadPoolExecutor timer = new ScheduledThreadPoolExecutor(1, r -> {
			Thread t = new Thread(r, "Tick");
			t.setDaemon(true);
			return t;
		});
		timer.setRemoveOnCancelPolicy(true);
		return timer;
	}

	private void stop() {
		generation++;
		if (future != null) {
			future.cancel(false);
			future = null;
		}
	}

	private void due(int gen) {
		synchronized (lock) {
			if (gen != generation) {
				return;
			}
			// With count 3, the third due() brings left to 0 and stops the schedule; a left of 0
			// means no limit.
			if (left > 0 && --left == 0) {
				stop();
			}
		}
		// run() is called outside the lock, so other threads can cancel while it runs.
		run();
	}
}
