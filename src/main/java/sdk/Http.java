/*
 * Each new Http sends one GET on a shared cached pool of daemon threads, then pushes the callback
 * onto the logic thread, so callbacks run one at a time along with other logic tasks. Connection
 * errors, exceptions and any status other than 200 all deliver FAIL.
 */
package sdk;

import ge.log.Log;
import ge.pthread.SwapThread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步HTTP GET: url?param, 在后台线程请求, 结果(去掉首尾空白的响应体)交给逻辑线程 SwapThread.IT 回调 onHttp.
 * 连接失败或状态码不是200时回调 "0".
 */
public class Http {

	public interface IHttp {
		void onHttp(String result);
	}

	/** 失败时的回调值 */
	public static final String FAIL = "0";

	private static final int TIMEOUT = 10000;

	private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "Http");
		t.setDaemon(true);
		return t;
	});

	/** param 为 k=v&k=v 形式, 各值会被URL编码 */
	public Http(String url, String param, IHttp callback) {
		final String full = url + (url.contains("?") ? "&" : "?") + encode(param);
		pool.execute(() -> {
			String result = request(full);
			SwapThread.IT.push(() -> {
				try {
					callback.onHttp(result);
				} catch (Exception e) {
					Log.Error("Http callback " + full + ": " + e);
				}
			});
		});
	}

	private static String request(String url) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and each read wait at most 10 seconds.
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			c.setRequestMethod("GET");
			// Only exactly 200 counts as success; 204, for example, returns FAIL.
			if (c.getResponseCode() != 200) {
				Log.Warn("Http " + url + " status " + c.getResponseCode());
				return FAIL;
			}
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				// Reads in 1 KB chunks until read() returns -1 at the end of the stream.
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				return new String(out.toByteArray(), "UTF-8").trim();
			}
		} catch (Exception e) {
			Log.Warn("Http " + url + " failed: " + e);
			return FAIL;
		} finally {
			// Runs on every path, including the early FAIL return.
			if (c != null) {
				c.disconnect();
			}
		}
	}

	/** 逐个 k=v 编码(调用方没有编码) */
	private static String encode(String param) {
		if (param == null || param.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		try {
			// Each piece is encoded on its own and only its first = separates key from value, so
			// "k=a=b" becomes "k=a%3Db".
			for (String kv : param.split("&")) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				int i = kv.indexOf('=');
				if (i < 0) {
					sb.append(URLEncoder.encode(kv, "UTF-8"));
				} else {
					sb.append(URLEncoder.encode(kv.substring(0, i), "UTF-8")).append('=')
							.append(URLEncoder.encode(kv.substring(i + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a standard charset every Java runtime supports, so this exception does not
			// occur in practice.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
