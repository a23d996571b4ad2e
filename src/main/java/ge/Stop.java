/*
 * Collects shutdown actions: each subclass instance registers itself when constructed, and
 * stopAll() runs them in registration order.
 */
package ge;

import java.util.ArrayList;
import java.util.List;

/**
 *	服务器关闭时要执行的对象：创建即登记
 */
public abstract class Stop {

	private static final List<Stop> stops = new ArrayList<Stop>();

	protected Stop() {
		synchronized (stops) {
			stops.add(this);
		}
	}

	public abstract void onStop();

	/** 执行所有登记的 onStop，每个只执行一次 */
	public static void stopAll() {
		List<Stop> list;
		synchronized (stops) {
			// Copies and clears the list under the lock, then runs the actions outside it. onStop
			// can therefore create new Stop objects without blocking, and a second stopAll does
			// not rerun earlier ones.
			list = new ArrayList<Stop>(stops);
			stops.clear();
		}
		for (Stop stop : list) {
			try {
				stop.onStop();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
