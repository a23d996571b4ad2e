package ge.net.app;

import ge.annotation.RemoteMethod;
import ge.net.Application;
import ge.net.Buffer;
import ge.net.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/** Remote methods used by the ge.net tests (codes above 200 take two bytes on the wire). */
public class Echo extends Application {

	/** one entry per clear(): whether client() was still set */
	public static final LinkedBlockingQueue<Boolean> cleared = new LinkedBlockingQueue<Boolean>();

	@RemoteMethod(210)
	public Object[] all(int i, short s, byte b, boolean z, String str, Byte[] bs, Integer[] is, String[] ss) {
		List<Object> r = new ArrayList<Object>();
		r.add(Handler.code());
		r.add(i);
		r.add(s);
		r.add(b);
		r.add(z);
		r.add(str);
		for (Object[] a : new Object[][] { bs, is, ss }) {
			// Each array goes out as its length (a short) and then its items. Null gives -1, so
			// null and an empty array (0) stay apart.
			r.add((short) (a == null ? -1 : a.length));
			if (a != null) {
				for (Object o : a) {
					r.add(o);
				}
			}
		}
		return Result(r.toArray());
	}

	/** relays the request buffer like Chat.world */
	@RemoteMethod(7)
	public void relay(Buffer buffer) {
		buffer.rewind();
		Send(buffer);
	}

	@RemoteMethod(999)
	public Object[] boom() {
		throw new IllegalStateException("boom");
	}

	@RemoteMethod(8)
	public void quiet() {
	}

	@Override
	protected void clear() {
		// A test reads this queue to see whether the client was still attached when clear ran.
		cleared.add(client() != null);
	}
}
