// Stand-in for MIDP's javax.microedition.io.HttpConnection on Android: a java.net.HttpURLConnection.
package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpConnection {
	public static final int HTTP_OK = 200;

	private final HttpURLConnection connection;

	HttpConnection(HttpURLConnection connection) {
		this.connection = connection;
	}

	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	public int getResponseCode() throws IOException {
		return connection.getResponseCode();
	}

	public long getLength() {
		return connection.getContentLengthLong();
	}

	public InputStream openInputStream() throws IOException {
		return connection.getInputStream();
	}

	public void close() {
		connection.disconnect();
	}
}
