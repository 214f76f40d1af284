package uk.co.rentanix.util.eof;

import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The "eof:" URL scheme, found through java.protocol.handler.pkgs: each request reaches the test's
 * HTTP server at the same address, then fails with an EOFException, as a dropped connection does.
 */
public class Handler extends URLStreamHandler {
	@Override
	protected URLConnection openConnection(URL url) {
		return new HttpURLConnection(url) {
			// There is nothing to connect here; only getInputStream reaches the server.
			@Override
			public void connect() {
			}

			@Override
			public InputStream getInputStream() throws java.io.IOException {
				// Reaching the server first makes every attempt count as a hit on the test's
				// server.
				new URL("http", url.getHost(), url.getPort(), url.getFile()).openStream().close();
				throw new EOFException("connection dropped");
			}

			@Override
			public void disconnect() {
			}

			@Override
			public boolean usingProxy() {
				return false;
			}
		};
	}
}
