/*
 * GameClient — a stand-in for the Flash game client, for tests and for trying the server by hand.
 * It speaks the wire protocol of ge.net.Channel / ge.net.Client:
 *   - on connect: skips the raw policy bytes up to the first 0, then reads the handshake message 5 (v, key, time);
 *   - request frame: [keyLow][int16 LE body length][keyHigh][body = code + args], keyLow/keyHigh = the checksum of
 *     Client.handler over the body with the current v; each request is answered by message 4 (new v), which is
 *     applied before the next request is sent (one request in flight);
 *   - server messages: [len: 1 byte, or 0xFB + uint16, or 0xFC + int32][code][values].
 *
 * Command line:  java stubs.GameClient [-w ms] host port ["call" ...]
 *   Each call argument (or, when none is given, each line of stdin) is one request:
 *     CODE ARG ARG ...      e.g.  11 sok:alice i1 s: h1      (Login.login("ok:alice", 1, "", (short)1))
 *   ARG = a type letter glued to its value:
 *     b<n> byte   h<n> short   i<n> int   z<1|0|true|false> boolean
 *     s<text> String (s: alone = empty string; in text, \s = space, \\ = backslash)
 *     B<n,n,..> Byte[]   I<n,n,..> Integer[]   S<t,t,..> String[]   (letter alone = empty array, letter + ~ = null)
 *     x<hex> raw bytes (e.g. for a Buffer parameter)
 *   Other stdin lines: empty or starting with # are skipped; "sleep MS" waits.
 *   -w ms: after the last call, keep printing messages for ms milliseconds (default 1000).
 * Output: every message as "<- CODE ..." — 5/4 with their values; table sync 1 (rows), 2 (update), 3 (delete) decoded
 * with the bean classes' @Types/@Map/@SyncKey (game.data.bean.<name> on the classpath); anything else as hex.
 *
 * Java API (used by tests): new GameClient(host, port); call(code, Byte/Short/Integer/Boolean/String/Byte[]/Integer[]/
 * String[]/byte[] args...); next(code, timeoutMs) → the Buffer of the next message with that code (positioned after
 * the code) or null; closed(timeoutMs); raw(keyLow, keyHigh, body) to send a hand-made frame; close().
 */
package stubs;

import ge.annotation.Map;
import ge.annotation.SyncKey;
import ge.annotation.Type;
import ge.annotation.Types;
import ge.net.Buffer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GameClient implements AutoCloseable {

	private final Socket socket;
	private final DataInputStream in;
	private final OutputStream out;
	private final LinkedList<Buffer> inbox = new LinkedList<Buffer>();
	private final Object lock = new Object();
	private short key;
	private byte v;
	private long time;
	private boolean waitingV;
	private boolean eof;
	private volatile boolean print;

	public GameClient(String host, int port) throws IOException {
		socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), 5000);
		socket.setTcpNoDelay(true);
		socket.setSoTimeout(10000);
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		while (in.readByte() != 0) {
			// policy
		}
		Buffer hello = readMessage();
		if (hello.getCode() != 5) {
			throw new IOException("expected handshake 5");
		}
		v = hello.getByte();
		key = hello.getShort();
		time = (long) hello.getDouble();
		socket.setSoTimeout(0);
		Thread reader = new Thread(this::readLoop, "GameClient-reader");
		reader.setDaemon(true);
		reader.start();
	}

	/** send a request; waits (≤ 5 s) for the 4 of the previous one first */
	public void call(int code, Object... args) throws IOException {
		Buffer b = new Buffer();
		b.putCode(code);
		for (Object a : args) {
			put(b, a);
		}
		b.flip();
		byte[] body = new byte[b.remaining()];
		b.getData().get(body);
		send(body);
	}

	/** send a body with the correct checksum */
	private void send(byte[] body) throws IOException {
		synchronized (lock) {
			long end = System.currentTimeMillis() + 5000;
			while (waitingV && !eof) {
				long w = end - System.currentTimeMillis();
				if (w <= 0) {
					throw new IOException("no message 4 for the previous request");
				}
				try {
					lock.wait(w);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			}
			if (eof) {
				throw new IOException("connection closed");
			}
			int u = 0;
			for (byte x : body) {
				u += x;
			}
			byte keyLow = (byte) (((key & 0xFF) ^ v ^ (u & 0xFF)) / 2);
			byte keyHigh = (byte) ((((key >> 8) & 0xFF) ^ v ^ (u & 0xFF)) / 2);
			waitingV = true;
			raw(keyLow, keyHigh, body);
		}
	}

	/** send one frame as given (no checksum computed) */
	public void raw(byte keyLow, byte keyHigh, byte[] body) throws IOException {
		byte[] f = new byte[4 + body.length];
		f[0] = keyLow;
		f[1] = (byte) body.length;
		f[2] = (byte) (body.length >> 8);
		f[3] = keyHigh;
		System.arraycopy(body, 0, f, 4, body.length);
		synchronized (out) {
			out.write(f);
			out.flush();
		}
	}

	/** the next message with this code (removed from the inbox), positioned after the code; null on timeout/close */
	public Buffer next(int code, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (lock) {
			while (true) {
				for (Iterator<Buffer> it = inbox.iterator(); it.hasNext();) {
					Buffer b = it.next();
					b.position(0);
					if (b.getCode() == code) {
						it.remove();
						return b;
					}
				}
				long w = end - System.currentTimeMillis();
				if (w <= 0 || eof) {
					return null;
				}
				lock.wait(w);
			}
		}
	}

	/** true when the server closed the connection within timeoutMs */
	public boolean closed(long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (lock) {
			while (!eof) {
				long w = end - System.currentTimeMillis();
				if (w <= 0) {
					return false;
				}
				lock.wait(w);
			}
			return true;
		}
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	private Buffer readMessage() throws IOException {
		int len = in.readUnsignedByte();
		if (len == 0xFB) {
			len = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
		} else if (len == 0xFC) {
			len = Integer.reverseBytes(in.readInt());
		}
		byte[] body = new byte[len];
		in.readFully(body);
		Buffer b = new Buffer(Math.max(1, len));
		b.putBytes(body);
		b.flip();
		return b;
	}

	private void readLoop() {
		try {
			while (true) {
				Buffer b = readMessage();
				int code = b.getCode();
				if (print) {
					System.out.println(describe(b, code));
					b.position(0);
					b.getCode();
				}
				synchronized (lock) {
					if (code == 4) {
						v = b.getByte();
						waitingV = false;
					} else {
						b.position(0);
						inbox.add(b);
					}
					lock.notifyAll();
				}
			}
		} catch (IOException e) {
			// closed
		} finally {
			synchronized (lock) {
				eof = true;
				lock.notifyAll();
			}
			if (print) {
				System.out.println("<- closed");
			}
		}
	}

	private static void put(Buffer b, Object a) {
		if (a instanceof byte[]) {
			b.putBytes((byte[]) a);
		} else if (a instanceof Object[] || a == null) {
			Object[] arr = (Object[]) a;
			if (arr == null) {
				b.putShort((short) -1);
				return;
			}
			b.putShort((short) arr.length);
			for (Object o : arr) {
				b.putObj(o);
			}
		} else {
			b.putObj(a);
		}
	}

	// ---------------------------------------------------------------- printing

	/** one line for a message, body positioned after the code */
	public static String describe(Buffer b, int code) {
		StringBuilder sb = new StringBuilder("<- ").append(code);
		int start = b.position();
		try {
			if (code == 5) {
				sb.append(" v=").append(b.getByte()).append(" key=").append(b.getShort()).append(" time=").append((long) b.getDouble());
			} else if (code == 4) {
				sb.append(" v=").append(b.getByte());
			} else if (code >= 1 && code <= 3) {
				table(b, code, sb);
			} else {
				hex(b, sb);
			}
		} catch (RuntimeException e) {
			b.position(start);
			sb.setLength(0);
			sb.append("<- ").append(code);
			hex(b, sb);
		}
		return sb.toString();
	}

	private static void table(Buffer b, int code, StringBuilder sb) {
		String name = b.getUTF();
		String alias = b.getUTF();
		sb.append(' ').append(name);
		if (!alias.isEmpty()) {
			sb.append(" as ").append(alias);
		}
		Class<?> bean;
		try {
			bean = Class.forName("game.data.bean." + name);
		} catch (ClassNotFoundException e) {
			hex(b, sb);
			return;
		}
		Type[] types = bean.getAnnotation(Types.class).value();
		Map m = bean.getAnnotation(Map.class);
		SyncKey sk = bean.getAnnotation(SyncKey.class);
		int[] keys = sk == null ? new int[] { 0 } : sk.value();
		if (code == 1) {
			sb.append(b.getBoolean() ? " replace" : " add");
			int n = b.getShort();
			sb.append(" n=").append(n);
			for (int i = 0; i < n; i++) {
				sb.append(" [");
				String sep = "";
				for (int c = 0; c < types.length; c++) {
					if (m == null || m.value()[c]) {
						sb.append(sep).append(value(b, types[c]));
						sep = ",";
					}
				}
				sb.append(']');
			}
		} else if (code == 2) {
			sb.append(" key=").append(keyValues(b, types, keys));
			int k = b.getByte();
			for (int i = 0; i < k; i++) {
				int c = b.getByte();
				sb.append(" #").append(c).append('=').append(value(b, types[c]));
			}
		} else {
			int n = b.getShort();
			sb.append(" delete n=").append(n);
			for (int i = 0; i < n; i++) {
				sb.append(' ').append(keyValues(b, types, keys));
			}
		}
		if (b.remaining() > 0) {
			sb.append(" +");
			hex(b, sb);
		}
	}

	private static String keyValues(Buffer b, Type[] types, int[] keys) {
		List<Object> l = new ArrayList<Object>();
		for (int k : keys) {
			l.add(value(b, types[k]));
		}
		return l.toString();
	}

	private static Object value(Buffer b, Type t) {
		switch (t) {
		case Byte:
			return b.getByte();
		case Short:
			return b.getShort();
		case Int:
			return b.getInt();
		case Float:
			return b.getFloat();
		case Double:
			return b.getDouble();
		default:
			return '"' + b.getUTF() + '"';
		}
	}

	private static void hex(Buffer b, StringBuilder sb) {
		sb.append(" hex:");
		while (b.remaining() > 0) {
			sb.append(String.format(" %02x", b.getByte() & 0xFF));
		}
	}

	// ---------------------------------------------------------------- command line

	/** parse "CODE ARG ..." into code + typed args (syntax in the file comment) */
	public static Object[] parse(String line) {
		String[] t = line.trim().split("\\s+");
		Object[] r = new Object[t.length];
		r[0] = Integer.parseInt(t[0]);
		for (int i = 1; i < t.length; i++) {
			r[i] = arg(t[i]);
		}
		return r;
	}

	private static Object arg(String a) {
		char c = a.charAt(0);
		String s = a.substring(1);
		switch (c) {
		case 'b':
			return Byte.parseByte(s);
		case 'h':
			return Short.parseShort(s);
		case 'i':
			return Integer.parseInt(s);
		case 'z':
			return s.equals("1") || s.equalsIgnoreCase("true");
		case 's':
			return s.equals(":") ? "" : text(s);
		case 'x': {
			byte[] x = new byte[s.length() / 2];
			for (int i = 0; i < x.length; i++) {
				x[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
			}
			return x;
		}
		case 'B':
		case 'I':
		case 'S': {
			if (s.equals("~")) {
				return null;
			}
			String[] p = s.isEmpty() ? new String[0] : s.split(",", -1);
			Object[] arr = c == 'B' ? new Byte[p.length] : c == 'I' ? new Integer[p.length] : new String[p.length];
			for (int i = 0; i < p.length; i++) {
				arr[i] = c == 'B' ? (Object) Byte.valueOf(p[i]) : c == 'I' ? (Object) Integer.valueOf(p[i]) : text(p[i]);
			}
			return arr;
		}
		default:
			throw new IllegalArgumentException("unknown argument " + a);
		}
	}

	private static String text(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 's' ? ' ' : n);
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		int a = 0;
		long wait = 1000;
		if (args.length > 1 && args[0].equals("-w")) {
			wait = Long.parseLong(args[1]);
			a = 2;
		}
		if (args.length - a < 2) {
			System.err.println("usage: GameClient [-w ms] host port [\"CODE ARG ...\" ...]   (or calls on stdin)");
			System.exit(2);
		}
		List<String> calls = new ArrayList<String>();
		for (int i = a + 2; i < args.length; i++) {
			calls.add(args[i]);
		}
		GameClient gc = new GameClient(args[a], Integer.parseInt(args[a + 1]));
		gc.print = true;
		System.out.println("<- 5 v=" + gc.v + " key=" + gc.key + " time=" + gc.time);
		BufferedReader stdin = calls.isEmpty() ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)) : null;
		Iterator<String> it = calls.iterator();
		while (true) {
			String line = stdin != null ? stdin.readLine() : it.hasNext() ? it.next() : null;
			if (line == null) {
				break;
			}
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("sleep")) {
				Thread.sleep(Long.parseLong(line.substring(5).trim()));
				continue;
			}
			Object[] p = parse(line);
			Object[] rest = new Object[p.length - 1];
			System.arraycopy(p, 1, rest, 0, rest.length);
			try {
				gc.call((Integer) p[0], rest);
			} catch (IOException e) {
				System.out.println("-> " + line + "  not sent: " + e.getMessage());
				break;
			}
			System.out.println("-> " + line);
		}
		gc.closed(wait);
		gc.close();
	}
}
