// Stand-in for the outside gift-bag / CD-key HTTP server that Login.useCdkey calls through sdk.Http.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import game.utils.MD5;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 礼包(CD-key)服务器替身, 监听 127.0.0.1:port, 路径任意, GET 参数:
 *   cdkey, clecs(平台), userid, area(服务器), sign = md5(cdkey+userid+area+SECRET), bagId
 * bagId=0   查询: 返回该key的礼包id, 不标记
 * bagId=N   使用: N须等于该key的礼包id, 标记已用, 返回N
 * 错误返回: -1 没有这个key, -2 key已用过, -3 签名错, -5 参数错 (-4 由游戏服自己使用)
 * 响应体只有一个整数.
 */
public class GiftBagServer {

	/** 与 Login.useCdkey 中的签名密钥一致 */
	public static final String SECRET = "SIGN_SECRET_PLACEHOLDER";

	public static final int NO_KEY = -1;
	public static final int USED = -2;
	public static final int BAD_SIGN = -3;
	public static final int BAD_REQUEST = -5;

	private final Map<String, Integer> keys = new HashMap<String, Integer>();
	private final Set<String> used = new HashSet<String>();
	private final HttpServer server;

	public GiftBagServer(int port, Map<String, Integer> keys) throws IOException {
		this.keys.putAll(keys);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public GiftBagServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** 实际端口(port传0时由系统分配) */
	public int port() {
		return server.getAddress().getPort();
	}

	public synchronized void addKey(String cdkey, int bagId) {
		keys.put(cdkey, bagId);
		used.remove(cdkey);
	}

	public synchronized boolean isUsed(String cdkey) {
		return used.contains(cdkey);
	}

	/** 处理一次请求, 返回响应的整数 */
	private synchronized int answer(Map<String, String> q) {
		String cdkey = q.get("cdkey");
		String userid = q.get("userid");
		String area = q.get("area");
		String sign = q.get("sign");
		int bagId;
		try {
			bagId = Integer.parseInt(q.get("bagId"));
		} catch (NumberFormatException e) {
			return BAD_REQUEST;
		}
		if (cdkey == null || userid == null || area == null || sign == null) {
			return BAD_REQUEST;
		}
		if (!MD5.getMD5((cdkey + userid + area + SECRET).getBytes()).equalsIgnoreCase(sign)) {
			return BAD_SIGN;
		}
		Integer bag = keys.get(cdkey);
		if (bag == null) {
			return NO_KEY;
		}
		if (used.contains(cdkey)) {
			return USED;
		}
		if (bagId == 0) {
			return bag;
		}
		if (bagId != bag) {
			return BAD_REQUEST;
		}
		used.add(cdkey);
		return bag;
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String kv : query.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		byte[] body = String.valueOf(answer(q)).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** java stubs.GiftBagServer [port] [cdkey=bagId ...]; 默认 8090, TEST-0001/TEST-0002 -> 礼包1, TEST-0003 -> 礼包2 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		Map<String, Integer> keys = new LinkedHashMap<String, Integer>();
		for (int i = 1; i < args.length; i++) {
			String[] kv = args[i].split("=", 2);
			keys.put(kv[0], Integer.valueOf(kv[1]));
		}
		if (keys.isEmpty()) {
			keys.put("TEST-0001", 1);
			keys.put("TEST-0002", 1);
			keys.put("TEST-0003", 2);
		}
		new GiftBagServer(port, keys).start();
		System.out.println("GiftBagServer on 127.0.0.1:" + port + " keys " + keys.keySet());
	}
}
