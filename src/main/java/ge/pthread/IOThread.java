/*
 * Runs a small pool of daemon selector threads, created on the first Read() call and handed out in
 * turn so channels spread across them. Each thread loops on select() and passes ready keys to the
 * Channel attached at registration, reading before writing. addChannel and the loop share the gate
 * lock so a registration from another thread is not stuck behind a running select.
 */
package ge.pthread;

import ge.log.Log;
import ge.net.Channel;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 *	读写线程：一个 Selector，读到的请求交给 Channel.read，可写时 Channel.write
 */
public class IOThread extends Thread {

	/**
	 * Between 1 and 4 threads: 8 processors give 4, 2 give 2.
	 */
	private static final int COUNT = Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors()));
	private static IOThread[] pool;
	private static int next;

	public final Selector selector;
	private final Object gate = new Object();

	private IOThread(int i) throws IOException {
		super("IOThread-" + i);
		setDaemon(true);
		selector = Selector.open();
	}

	/** 轮流返回一个运行中的读写线程（第一次调用时创建） */
	public static synchronized IOThread Read() throws IOException {
		if (pool == null) {
			IOThread[] p = new IOThread[COUNT];
			for (int i = 0; i < p.length; i++) {
				p[i] = new IOThread(i);
				p[i].start();
			}
			pool = p;
		}
		// With 4 threads, successive calls return threads 0, 1, 2, 3, 0 and so on.
		return pool[next++ % pool.length];
	}

	/** 可在其他线程调用：唤醒 select 后注册 */
	public SelectionKey addChannel(SocketChannel sc, int ops, Object attachment) throws IOException {
		synchronized (gate) {
			// register blocks while select() runs on this selector. wakeup breaks the select, and
			// holding the gate stops the loop from selecting again until register returns.
			selector.wakeup();
			return sc.register(selector, ops, attachment);
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				selector.select();
				// The empty block just waits for any addChannel in progress to release the gate.
				synchronized (gate) {
					// 等 addChannel 注册完
				}
				Iterator<SelectionKey> it = selector.selectedKeys().iterator();
				while (it.hasNext()) {
					SelectionKey key = it.next();
					// Removed by hand because the selector never clears its selected-key set.
					it.remove();
					Channel channel = (Channel) key.attachment();
					try {
						if (key.isValid() && key.isReadable()) {
							channel.read();
						}
						// Validity is checked again because read() may have closed the channel.
						if (key.isValid() && key.isWritable()) {
							channel.write();
						}
					} catch (CancelledKeyException e) {
						// 连接已关闭
					}
				}
			} catch (Throwable e) {
				// Errors are logged and the loop goes on, so one failing channel doesn't stop the
				// thread.
				Log.Error(getName() + ": " + e);
				e.printStackTrace();
			}
		}
	}
}
