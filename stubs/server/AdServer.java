// Stand-in for the Evsalin ad server (com.evsalin.sdk.lib.and): serves the ad it is given, its images, a blank image and media, and counts calls.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Paths: POST /ad answers with the ad set by setAd; POST /reg takes a push registration;
 * /media.wav is a blank sound; the ad's image (/image.png) and the in-app browser's buttons (/res/adm_back.png,
 * adm_forward, adm_refresh, adm_close) are the files of that name in stubs/server/art; every other GET (pixels /imp,
 * /click, /vast/<event>) gets a blank PNG. Images go as application/octet-stream. Every call is counted by path.
 */
public class AdServer {

	private static final Path ART = Paths.get("stubs/server/art");

	private final HttpServer http;
	private final byte[] blankPng;
	private final byte[] blankWav;
	private final Map<String, Integer> counts = new ConcurrentHashMap<>();
	private final Map<String, String> lastRequests = new ConcurrentHashMap<>();
	private volatile String renderType = "NA";
	private volatile String markup = "";
	private volatile boolean mediaCache = false;
	private int served = 0;

	/** Starts on 127.0.0.1 at the given port (0: any free port). */
	public AdServer(int port) throws IOException {
		BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		blankPng = png.toByteArray();
		blankWav = wav(8000, 5);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::handle);
		http.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + path;
	}

	/**
	 * The ad that the next requests get: renderType "image", "html" (with markup), "mraid",
	 * "vastvideo" or "NA" (no ad); mediaCache asks the SDK to pre-cache its media.
	 */
	public void setAd(String renderType, String markup, boolean mediaCache) {
		this.renderType = renderType;
		this.markup = markup;
		this.mediaCache = mediaCache;
	}

	/** Calls so far to a path (without its query). */
	public int count(String path) {
		return counts.getOrDefault(path, 0);
	}

	/** Calls so far, by path. */
	public Map<String, Integer> calls() {
		return new TreeMap<>(counts);
	}

	/** The body (POST) or query (GET) of the last call to a path, or null. */
	public String lastRequest(String path) {
		return lastRequests.get(path);
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String query = ex.getRequestURI().getRawQuery();
		lastRequests.put(path, "POST".equals(ex.getRequestMethod()) ? body : String.valueOf(query));
		counts.merge(path, 1, Integer::sum);
		byte[] out;
		String type;
		if (path.equals("/ad")) {
			out = adJson().getBytes(StandardCharsets.UTF_8);
			type = "application/json";
		} else if (path.startsWith("/media")) {
			out = blankWav;
			type = "audio/wav";
		} else if (path.equals("/reg")) {
			out = "ok".getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		} else {
			// not image/png: a JVM's URL.getContent() would give an image source, not a stream
			Path art = ART.resolve(path.substring(path.lastIndexOf('/') + 1));
			out = Files.isRegularFile(art) ? Files.readAllBytes(art) : blankPng;
			type = "application/octet-stream";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-store");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// the reply in the form AdData parses; the URLs of each ad but its media carry its number
	private synchronized String adJson() {
		int n = ++served;
		boolean video = renderType.equals("vastvideo");
		StringBuilder ad = new StringBuilder("{\"ad\":{");
		field(ad, "render_type", renderType);
		field(ad, "action_data", url("/land?n=" + n));
		field(ad, "image", url("/image.png?n=" + n));
		field(ad, "text", "Ad " + n);
		ad.append("\"render_notify_array\":[{\"url\":\"").append(url("/imp?n=" + n)).append("\"}],");
		field(ad, "render_notify", "");
		field(ad, "mediacache", String.valueOf(mediaCache));
		if (video) {
			field(ad, "video", url("/media.wav"));
			ad.append("\"vasttrack\":[");
			String[] events = { "start", "firstquartile", "midpoint", "thirdquartile" };
			for (int i = 0; i < events.length; i++)
				ad.append(i > 0 ? "," : "").append("{\"event\":\"").append(events[i])
						.append("\",\"url\":\"").append(url("/vast/" + events[i] + "?n=" + n)).append("\"}");
			ad.append("],");
		}
		field(ad, "markup", markup);
		field(ad, "clicktrack", url("/click?n=" + n));
		field(ad, "width", "320");
		ad.append("\"height\":\"50\"}}");
		return ad.toString();
	}

	private static void field(StringBuilder json, String key, String value) {
		json.append('"').append(key).append("\":\"")
				.append(value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")).append("\",");
	}

	// seconds of silence, 8-bit mono PCM
	private static byte[] wav(int rate, int seconds) {
		int size = rate * seconds;
		ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
		b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
		for (int i = 0; i < size; i++)
			b.put((byte) 128);
		return b.array();
	}
}
