// Backend replacement written for this app (a stand-in for the real server, which cannot be had):
// a small HTTP server on 127.0.0.1 that answers /index.php/App/<action> from in-memory records
// seeded from a JSON data file (stubs/data/seed.json), and serves images under /img/.
package backend;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Start with {@link #start(int, InputStream)} (port 0 picks a free port, see {@link #port()}),
 * stop with {@link #stop()}. Replies are JSON objects with "status" (1 = success) and "info";
 * image paths in replies ("/img/NAME") are made absolute: http://127.0.0.1:PORT/img/NAME.
 */
public class Backend {

	private final HttpServer server;
	private final ExecutorService pool;
	private final Db db;
	private final Actions actions;
	private final String host;

	private Backend(int port, InputStream seed) throws IOException, JSONException {
		db = new Db(seed);
		actions = new Actions(db);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/index.php/App/", this::onAction);
		server.createContext("/img/", this::onImage);
		server.start();
	}

	public static Backend start(int port, InputStream seed) {
		try {
			return new Backend(port, seed);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("backend did not start: " + e, e);
		}
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The port it listens on. */
	public int port() {
		return server.getAddress().getPort();
	}

	/** The root URL the app's UrlFactory takes: http://127.0.0.1:PORT/index.php/ */
	public String root() {
		return host + "/index.php/";
	}

	/** Port from system property designer.root (default 18080), seed file from a[0] (default stubs/data/seed.json). */
	public static void main(String[] a) throws Exception {
		int port = 18080;
		String root = System.getProperty("designer.root");
		if (root != null && root.length() > 0) {
			int p = URI.create(root).getPort();
			if (p > 0)
				port = p;
		}
		String seed = a.length > 0 ? a[0] : "stubs/data/seed.json";
		Backend b;
		try (InputStream in = new FileInputStream(seed)) {
			b = start(port, in);
		}
		System.out.println("backend listening on " + b.root() + " (seed " + seed + ")");
		Thread.currentThread().join();
	}

	private void onAction(HttpExchange ex) throws IOException {
		JSONObject reply;
		try {
			String path = ex.getRequestURI().getRawPath();
			String action = path.substring(path.lastIndexOf('/') + 1);
			byte[] body = Db.readAll(ex.getRequestBody());
			synchronized (db) {
				Req r = new Req(action, ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("code"), db);
				reply = actions.run(r);
				absolute(reply);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new JSONObject();
			try {
				reply.put("status", 0).put("info", "server error: " + e);
			} catch (JSONException ignored) {
				// cannot happen for these keys
			}
		}
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void onImage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] b;
		synchronized (db) {
			b = db.image(path.substring(path.lastIndexOf('/') + 1));
		}
		if (b == null)
			send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
		else
			send(ex, 200, b.length > 1 && b[1] == 'P' ? "image/png" : "image/jpeg", b);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
		ex.close();
	}

	/** Makes every "/img/NAME" (alone or in a comma list) absolute, throughout the reply. */
	private void absolute(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				Object v = j.get(k);
				if (v instanceof String)
					j.put(k, absolute((String) v));
				else
					absolute(v);
			}
		} else if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			for (int i = 0; i < a.length(); i++) {
				Object v = a.get(i);
				if (v instanceof String)
					a.put(i, absolute((String) v));
				else
					absolute(v);
			}
		}
	}

	private String absolute(String s) {
		if (!s.contains("/img/"))
			return s;
		String[] parts = s.split(",", -1);
		for (int i = 0; i < parts.length; i++)
			if (parts[i].startsWith("/img/"))
				parts[i] = host + parts[i];
		return String.join(",", parts);
	}
}
