// Stand-in for the MTruss billing and licence server (mtruss.do) on this machine: it serves the options it is given, refuses licences, and answers payments unpaid unless a test sets one paid.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MTrussServer {

	// what MTrussSDK.getParams sends with every request
	private static final List<String> COMMON = Arrays.asList("UIDMSN", "apid", "cid", "smsc", "ver", "build", "platform",
			"mcc", "mnc", "imei", "imsi", "uuid", "PIN", "gcmid", "ctname", "mtpg");

	private final HttpServer http;
	private final Map<String, String> options = new HashMap<>();
	private final List<Map<String, String>> received = new ArrayList<>();
	private String paid = null;

	// Listens on 127.0.0.1 at the port (0: any free port)
	public MTrussServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/api/mtruss.do", this::handle);
		http.start();
	}

	// The value for MTrussSDK.sConnector
	public String connector() {
		return encode("127.0.0.1:" + http.getAddress().getPort() + "/api/mtruss.do");
	}

	// Option lines (LIA:, ODP:, OPT:, ... as ConfigManager parses them) served for a page: "MTrussOp" (start-up options), "MTrussOdp" (recommendations) or "MTrussIAP" (in-app item)
	public synchronized void setOptions(String page, String lines) {
		options.put(page, lines);
	}

	// The next payment (online, PIN, SMS status poll or Google Play report) is answered paid with these lines, e.g. "LCT:2\nSYS:30:99:0", or "Y" for an in-app item
	public synchronized void setPaid(String lines) {
		paid = lines;
	}

	// The parameters of every request received, in order
	public synchronized List<Map<String, String>> received() {
		return new ArrayList<>(received);
	}

	public void stop() {
		http.stop(0);
	}

	private synchronized String reply(Map<String, String> params) {
		received.add(params);
		String page = String.valueOf(params.get("mtpg"));
		boolean offer = false;
		for (String name : params.keySet())
			offer |= !COMMON.contains(name);
		if (page.equals("MTrussIAP") || page.equals("MTrussOdp") || (page.equals("MTrussOp") && !offer))
			return options.getOrDefault(page, "");
		if (paid == null || !Arrays.asList("MTrussOp", "mtrussepin", "MTrussPin", "MTrussGplay").contains(page))
			return "";
		String lines = paid;
		paid = null;
		return lines;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		// the recommendations go as they are: GetOnlineOdpTask reads them undecoded
		String text = "MTrussOdp".equals(params.get("mtpg")) ? reply(params) : encode(reply(params));
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static String encode(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
