// Stand-in for the game's server and the offer-wall SDK's ad server, on this machine only.
// Game part (under /moerpgweb/): submit_point.rs keeps each post and every device's best score;
// ranking.rs answers the ranking, best first, for one country or for the world (ALL);
// version.rs answers the newest version of an app code. Ad part (under /moerpgweb/cyvenor/):
// records tracking hits, answers app details and hands out the rewards added for a user id,
// each once. Start: java -cp target/classes standin.GameServer [port [appCode=newestVersion ...]]
// (default 8080, 127.0.0.1); each request it handles is printed as one line: path and form values.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

	private final HttpServer server;
	private final List<Map<String, String>> submissions = new ArrayList<Map<String, String>>();
	private final Map<String, Map<String, String>> best = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Integer> versions = new HashMap<String, Integer>();
	private final Map<String, List<Map<String, String>>> rewards = new HashMap<String, List<Map<String, String>>>();
	private final Map<String, Map<String, String>> apps = new HashMap<String, Map<String, String>>();
	private final List<Map<String, String>> trackingHits = new ArrayList<Map<String, String>>();
	private int versionChecks;
	private boolean log;

	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		GameServer gameServer = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		for (int i = 1; i < args.length; i++) {
			String[] version = args[i].split("=", 2);
			gameServer.setVersion(version[0], Integer.parseInt(version[1]));
		}
		gameServer.log = true;
		gameServer.start();
		System.out.println("stand-in server on " + gameServer.baseUrl());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/moerpgweb/";
	}

	public synchronized List<Map<String, String>> submissions() {
		return new ArrayList<Map<String, String>>(submissions);
	}

	public synchronized List<Map<String, String>> trackingHits() {
		return new ArrayList<Map<String, String>>(trackingHits);
	}

	public synchronized int versionChecks() {
		return versionChecks;
	}

	public synchronized void setVersion(String appCode, int version) {
		versions.put(appCode, version);
	}

	public synchronized void addReward(String userId, int point, String appId, String appName) {
		Map<String, String> reward = new HashMap<String, String>();
		reward.put("point", String.valueOf(point));
		reward.put("app_id", appId);
		reward.put("app_name", appName);
		rewards.computeIfAbsent(userId, k -> new ArrayList<Map<String, String>>()).add(reward);
		Map<String, String> app = new HashMap<String, String>(reward);
		apps.put(appId, app);
	}

	private synchronized String answer(String path, Map<String, String> params) {
		if (path.equals("submit_point.rs")) {
			params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			submissions.add(params);
			Map<String, String> old = best.get(params.get("device_id"));
			if (old == null || number(params.get("user_point")) >= number(old.get("user_point"))) {
				best.put(params.get("device_id"), params);
			}
			return "OK";
		}
		if (path.equals("ranking.rs")) {
			String country = params.get("country_code");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> entry : best.values()) {
				if ("ALL".equals(country) || entry.get("country_code").equals(country)) {
					list.add(entry);
				}
			}
			list.sort((a, b) -> number(b.get("user_point")) - number(a.get("user_point")));
			List<String> rows = new ArrayList<String>();
			int rank = 0;
			for (Map<String, String> entry : list) {
				rows.add("{\"name\":" + quote(entry.get("user_name")) + ",\"score\":" + number(entry.get("user_point"))
						+ ",\"country\":" + quote(entry.get("country_code")) + ",\"level\":" + number(entry.get("user_level"))
						+ ",\"date\":" + quote(entry.get("date")) + "}");
				if (entry.get("device_id").equals(params.get("device_id"))) {
					rank = rows.size();
				}
			}
			return "{\"rank\":" + rank + ",\"list\":[" + String.join(",", rows) + "]}";
		}
		if (path.equals("version.rs")) {
			versionChecks++;
			Integer version = versions.get(params.get("app_code"));
			return String.valueOf(version == null ? 1 : version);
		}
		if (path.equals("cyvenor/track") || path.equals("cyvenor/report")) {
			trackingHits.add(params);
			return "OK";
		}
		if (path.equals("cyvenor/detail") || path.equals("cyvenor/detail_daily")) {
			Map<String, String> app = apps.get(params.get("aid"));
			if (app == null) {
				return null;
			}
			return "{\"app_name\":" + quote(app.get("app_name")) + ",\"point\":" + number(app.get("point")) + "}";
		}
		if (path.equals("cyvenor/reward")) {
			List<String> list = new ArrayList<String>();
			List<Map<String, String>> pending = rewards.remove(params.get("cuid"));
			for (int i = 0; pending != null && i < pending.size(); i++) {
				Map<String, String> reward = pending.get(i);
				list.add("{\"point\":" + number(reward.get("point")) + ",\"app_id\":" + quote(reward.get("app_id"))
						+ ",\"app_name\":" + quote(reward.get("app_name")) + "}");
			}
			return "[" + String.join(",", list) + "]";
		}
		return path.isEmpty() ? "OK" : null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/moerpgweb/?", "");
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(readBody(exchange.getRequestBody())));
		if (log) {
			System.out.println("request: /" + path + " " + params);
		}
		String reply = answer(path, params);
		byte[] body = (reply == null ? "not found" : reply).getBytes("UTF-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			body.write(buffer, 0, n);
		}
		return body.toString("UTF-8");
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	private static String quote(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : value.toCharArray()) {
			if (c == '"' || c == '\\') {
				quoted.append('\\').append(c);
			} else if (c < 0x20) {
				quoted.append(String.format("\\u%04x", (int) c));
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('"').toString();
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
