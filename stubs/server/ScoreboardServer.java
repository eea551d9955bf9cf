// Stand-in for the PowV2 online scoreboard (index.php?a=insertScore|getBestPlayers|getDeviceBestScore) that PowV2Http calls; keeps the scores in memory.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreboardServer {

	private static class Score {
		int device, game, distributor, value;
		String name;
		long time;
	}

	private final HttpServer http;
	private final List<Score> scores = new ArrayList<Score>();
	private int lastDeviceId = 0;

	/** Listens on 127.0.0.1; port 0 takes a free one. A client reaches it as its HTTP proxy (http.proxyHost/http.proxyPort). */
	public ScoreboardServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		int code = 200;
		StringBuilder body = new StringBuilder();
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String a = ex.getRequestURI().getPath().endsWith("/index.php") ? q.get("a") : null;
			if ("insertScore".equals(a)) {
				Score s = new Score();
				s.device = Integer.parseInt(q.get("userDeviceId"));
				synchronized (this) {
					if (s.device == 0)
						s.device = ++lastDeviceId;
					s.name = q.get("userName");
					s.game = Integer.parseInt(q.get("gameId"));
					s.distributor = Integer.parseInt(q.get("distributorId"));
					s.value = Integer.parseInt(q.get("scoreValue"));
					s.time = System.currentTimeMillis();
					scores.add(s);
				}
				body.append(s.device);
			} else if ("getBestPlayers".equals(a)) {
				List<Score> best = ranking(q);
				int from = Integer.parseInt(q.get("page")) * Integer.parseInt(q.get("count"));
				for (int i = from; i < best.size() && i < from + Integer.parseInt(q.get("count")); i++)
					append(body, i, best.get(i));
			} else if ("getDeviceBestScore".equals(a)) {
				List<Score> best = ranking(q);
				for (int i = 0; i < best.size(); i++)
					if (best.get(i).device == Integer.parseInt(q.get("userDeviceId")))
						append(body, i, best.get(i));
			} else {
				code = 404;
			}
		} catch (RuntimeException e) {
			code = 400;
		}
		byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** The best score of each device for the game and distributor, within hoursLimit (0 = all time), ordered by scoreType (0 highest first, 1 lowest first). */
	private synchronized List<Score> ranking(Map<String, String> q) {
		int game = Integer.parseInt(q.get("gameId")), distributor = Integer.parseInt(q.get("distributorId"));
		int hours = Integer.parseInt(q.get("hoursLimit"));
		long since = hours > 0 ? System.currentTimeMillis() - hours * 3600000L : Long.MIN_VALUE;
		List<Score> sorted = new ArrayList<Score>(scores);
		Comparator<Score> byValue = Comparator.comparingInt(s -> s.value);
		sorted.sort("1".equals(q.get("scoreType")) ? byValue : byValue.reversed());
		List<Score> best = new ArrayList<Score>();
		HashSet<Integer> seen = new HashSet<Integer>();
		for (Score s : sorted)
			if (s.game == game && s.distributor == distributor && s.time >= since && seen.add(s.device))
				best.add(s);
		return best;
	}

	private static void append(StringBuilder body, int index, Score s) {
		body.append(index + 1).append('|').append(s.name).append('|').append(s.value).append('|');
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String p : raw == null ? new String[0] : raw.split("&")) {
			int eq = p.indexOf('=');
			if (eq > 0)
				q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("ScoreboardServer on 127.0.0.1:" + new ScoreboardServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).getPort());
	}
}
