package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.utils.Urls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server (news, parts, comments, the home list and the Weibo
 * timeline) on 127.0.0.1:Urls.port, over a folder: data.json maps a key to an array of objects,
 * any other path is a file of the folder (pictures).
 * GET list?type=K&page=P&count=C: the P-th page (from 1) of K's objects, [] if none.
 * GET add?type=K&f=v...: appends {f:v...} to K, kept in memory, and answers {"nid":"<K's new size>"}.
 */
public class ContentServer implements HttpHandler {
	HttpServer http;
	File dir;
	JSONObject data;

	public ContentServer(File dir) throws Exception {
		this.dir = dir;
		data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), "UTF-8"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", Urls.port), 0);
		http.createContext("/", this);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** What K holds now */
	public synchronized JSONArray get(String key) throws Exception {
		if (!data.has(key))
			data.put(key, new JSONArray());
		return data.getJSONArray(key);
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		byte[] body;
		try {
			JSONObject q = new JSONObject();
			String query = ex.getRequestURI().getRawQuery();
			for (String kv : query == null ? new String[0] : query.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0 && !q.has(kv.substring(0, i)))
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
			if (path.equals("list")) {
				JSONArray a = get(q.getString("type")), page = new JSONArray();
				int count = q.getInt("count");
				for (int i = (q.getInt("page") - 1) * count; i < Math.min(a.length(), q.getInt("page") * count); i++)
					page.put(a.get(i));
				body = page.toString().getBytes("UTF-8");
			} else if (path.equals("add")) {
				JSONArray a = get((String) q.remove("type"));
				a.put(q);
				body = new JSONObject().put("nid", String.valueOf(a.length())).toString().getBytes("UTF-8");
			} else {
				body = Files.readAllBytes(new File(dir, path).toPath());
			}
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (Exception e) {
			ex.sendResponseHeaders(404, -1);
		}
		ex.close();
	}
}
