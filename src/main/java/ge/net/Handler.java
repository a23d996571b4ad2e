/*
 * Each Handler is built for one received request buffer and queued at once on the logic thread.
 * run() reads the code, finds the registered method, decodes arguments by parameter type and
 * invokes the method on the client's application. register() fills the shared code-to-method map
 * beforehand and rejects duplicate codes and unsupported types, so decode() only meets supported
 * types. While the method runs, its code sits in a thread-local read by code(), and an Object[]
 * return is sent back under that same code.
 */
package ge.net;

import ge.annotation.Exclude;
import ge.annotation.RemoteMethod;
import ge.log.Log;
import ge.pthread.SwapThread;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *	一个请求：[code][args...]，参数按远程方法的参数类型解码，在逻辑线程 SwapThread.IT 上执行
 */
public class Handler implements Runnable {

	private static final Map<Integer, Method> METHODS = new ConcurrentHashMap<Integer, Method>();
	/**
	 * Removed in finally, so code() returns 0 outside an invocation.
	 */
	private static final ThreadLocal<Integer> CODE = new ThreadLocal<Integer>();

	private final Client client;
	private final Buffer buffer;

	Handler(Client client, Buffer buffer) {
		this.client = client;
		this.buffer = buffer;
		// Fields are assigned before the push because the logic thread may run this handler
		// immediately.
		SwapThread.IT.push(this);
	}

	/** 当前线程正在执行的远程方法的 code，不在请求中为 0 */
	public static int code() {
		Integer c = CODE.get();
		return c == null ? 0 : c;
	}

	/** 登记一个 Application 子类的所有 @RemoteMethod，返回个数；code 重复或参数类型不支持时抛出 */
	public static synchronized int register(Class<?> clazz) {
		if (!Application.class.isAssignableFrom(clazz) || Modifier.isAbstract(clazz.getModifiers())) {
			return 0;
		}
		int n = 0;
		for (Method m : clazz.getDeclaredMethods()) {
			RemoteMethod rm = m.getAnnotation(RemoteMethod.class);
			if (rm == null) {
				continue;
			}
			if (!Modifier.isPublic(m.getModifiers()) || Modifier.isStatic(m.getModifiers())) {
				throw new IllegalArgumentException("remote method must be public, non-static: " + m);
			}
			for (Class<?> t : m.getParameterTypes()) {
				if (!supported(t)) {
					throw new IllegalArgumentException("unsupported parameter type " + t.getName() + ": " + m);
				}
			}
			Method old = METHODS.get(rm.value());
			// Registering the same class again is allowed, since the same Method compares equal; a
			// different method with that code throws.
			if (old != null && !old.equals(m)) {
				throw new IllegalArgumentException("duplicate code " + rm.value() + ": " + old + " / " + m);
			}
			m.setAccessible(true);
			METHODS.put(rm.value(), m);
			n++;
		}
		return n;
	}

	private static boolean supported(Class<?> t) {
		if (t.isArray()) {
			Class<?> c = t.getComponentType();
			// Array elements must be boxed Byte, Integer or String, so a primitive array such as
			// int[] is rejected.
			return c == Byte.class || c == Integer.class || c == String.class;
		}
		return t == int.class || t == short.class || t == byte.class || t == boolean.class
				|| t == String.class || t == Buffer.class;
	}

	@Override
	public void run() {
		int code;
		Method m;
		Object[] args;
		try {
			code = buffer.getCode();
			m = METHODS.get(code);
			if (m == null) {
				// An unknown code is only logged and the connection stays open, while a decoding
				// failure below closes it.
				Log.Warn("unknown code", code, client);
				return;
			}
			args = decode(m.getParameterTypes());
		} catch (RuntimeException e) {
			// 请求格式不对：关闭这个连接
			Log.Warn("bad request", client, e);
			client.close();
			return;
		}
		try {
			client.accept();
			Application app = client.app(m);
			if (app == null) {
				return; // 已关闭
			}
			// Methods annotated with Exclude are logged with the flag false.
			client.log(!m.isAnnotationPresent(Exclude.class), code, args);
			CODE.set(code);
			Object r = m.invoke(app, args);
			// A void or null return sends nothing. Returning Result(1, "a") sends [code][1]["a"].
			if (r instanceof Object[]) {
				app.call(code, (Object[]) r);
			}
		} catch (InvocationTargetException e) {
			// Exceptions thrown inside the remote method arrive wrapped and are unwrapped to log
			// the real cause.
			Log.Error(client + " " + code + " " + e.getCause());
			e.getCause().printStackTrace();
		} catch (Throwable e) {
			Log.Error(client + " " + code + " " + e);
			e.printStackTrace();
		} finally {
			CODE.remove();
		}
	}

	private Object[] decode(Class<?>[] types) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t == Buffer.class) {
				args[i] = buffer;
			} else if (t.isArray()) {
				// The length prefix is a short, so at most 32767 elements; a negative count leaves
				// the argument null.
				int n = buffer.getShort();
				if (n >= 0) {
					Object a = Array.newInstance(t.getComponentType(), n);
					for (int j = 0; j < n; j++) {
						Array.set(a, j, value(t.getComponentType()));
					}
					args[i] = a;
				}
			} else {
				args[i] = value(t);
			}
		}
		return args;
	}

	private Object value(Class<?> t) {
		if (t == int.class || t == Integer.class) {
			return buffer.getInt();
		} else if (t == short.class) {
			return buffer.getShort();
		} else if (t == byte.class || t == Byte.class) {
			return buffer.getByte();
		} else if (t == boolean.class) {
			return buffer.getBoolean();
		} else {
			// The only remaining type allowed by register() is String, read here as a UTF string.
			return buffer.getUTF();
		}
	}
}
