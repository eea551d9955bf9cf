// Stand-in for MIDP's javax.microedition.io.Connector on Android: opens http URLs with java.net.
package javax.microedition.io;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Connector {
	public static HttpConnection open(String url) throws IOException {
		return new HttpConnection((HttpURLConnection) new URL(url).openConnection());
	}
}
