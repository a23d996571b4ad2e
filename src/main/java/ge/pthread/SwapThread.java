/*
 * One daemon thread, started when the class loads, runs the tasks it is given one at a time in
 * push order. Any thread may push to its unbounded queue.
 */
package ge.pthread;

import ge.log.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 *	唯一的逻辑线程：按顺序执行推入的任务（请求、Tick、连接关闭），一个任务出错不影响后面的
 */
public class SwapThread extends Thread {

	public static final SwapThread IT = new SwapThread();

	private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

	private SwapThread() {
		super("SwapThread");
		setDaemon(true);
		start();
	}

	public void push(Runnable task) {
		queue.add(task);
	}

	@Override
	public void run() {
		while (true) {
			Runnable task;
			try {
				task = queue.take();
			} catch (InterruptedException e) {
				// Interrupts are ignored and the thread keeps taking tasks.
				continue;
			}
			try {
				task.run();
			} catch (Throwable e) {
				Log.Error("task " + task + ": " + e);
				e.printStackTrace();
			}
		}
	}
}
