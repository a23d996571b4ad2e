package game;

import game.application.Bag;
import game.data.count.GoodsCount;
import game.data.bean.U_prop;

import ge.pthread.SwapThread;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** GameTest with the item jobs' data setup, run on the server's logic thread */
abstract class ItemTest extends GameTest {

	/**
	 * Runs the task on the server's logic thread and waits up to 5 s. A throw there comes back as
	 * an ExecutionException, and a stall as a TimeoutException.
	 */
	static void onServer(Runnable task) throws Exception {
		CompletableFuture<Void> f = new CompletableFuture<Void>();
		SwapThread.IT.push(() -> {
			try {
				task.run();
				f.complete(null);
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		f.get(5, TimeUnit.SECONDS);
	}

	/** puts items in the role's bag as a mail or a reward would */
	static void give(Role r, int propId, int sum) throws Exception {
		onServer(() -> Bag.addProp(r.data(), new short[] { (short) propId }, new int[] { sum }));
	}

	/** sets the hero's level (the jobs gate on it) */
	static void level(Role r, int lv) throws Exception {
		onServer(() -> {
			// The level is stored as a byte, so values over 127 wrap.
			r.data().u_attribute.get().lv = (byte) lv;
			r.data().u_attribute.get().update();
		});
	}

	/** the role's first stack of this item (null if none) */
	static U_prop prop(Role r, int propId) {
		return r.data().u_prop.get(true, "propId=" + propId).get(0);
	}

	static int sum(Role r, int propId) {
		return Bag.getPropSum(r.data(), (short) propId);
	}

	static int gold(Role r) {
		return r.data().u_attribute.get().gold;
	}

	/** the goods counter of an item (all hours, gains or spendings) as GoodsCount.writeBack() saves it */
	static long counted(int goodsId, boolean gains) throws Exception {
		// The counters are written back first, so H_count holds what the server has counted so
		// far.
		onServer(GoodsCount::writeBack);
		// The sign of sum picks gains or spendings. coalesce gives 0 when no row matches.
		return db("select coalesce(sum(sum),0) from H_count where goodsType=2 and goodsId="
				+ goodsId + " and sum" + (gains ? ">0" : "<0"));
	}
}
