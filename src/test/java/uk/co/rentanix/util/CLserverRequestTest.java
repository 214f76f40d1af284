/*
 * Runs CLserverRequest.serverRequestStart against a local HTTP server and checks which engine
 * callback follows, with what request id and payload. The server counts hits and answers 200 only
 * for /hello and 404 otherwise, each time with the body hello. base leaves out the scheme, so a
 * test can choose http or the eof scheme that eof.Handler serves.
 */
package uk.co.rentanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import enginestub.Engine;
import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLserverRequestTest {
	private HttpServer server;
	private String base;
	private final AtomicInteger hits = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		Engine.reset();
		Robolectric.buildActivity(libActivity.class).setup();
		// Port 0 lets the system pick a free port, which is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/hello") ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "//127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Runs the main looper until the engine hears of the request. */
	private Engine.Call awaitEngine(String name) throws InterruptedException {
		// This waits up to 200 rounds of 25 ms, about five seconds. If the callback never comes,
		// get(0) below throws IndexOutOfBoundsException.
		for (int i = 0; i < 200 && Engine.calls(name).isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return Engine.calls(name).get(0);
	}

	@Test
	public void bodyReachesTheEngine() throws Exception {
		CLserverRequest.serverRequestStart("http:" + base + "/hello", "a=1", 9, 16, true);
		Object[] args = awaitEngine("nativeServerRequestDidFinishLoading").args;
		assertEquals(9, args[0]);
		// The fifth argument, true, comes back as the callback's second argument.
		assertEquals(true, args[1]);
		assertEquals("hello", new String((byte[]) args[2], StandardCharsets.UTF_8));
	}

	@Test
	public void failuresReachTheEngineWithTheirMessage() throws Exception {
		CLserverRequest.serverRequestStart("http:" + base + "/missing", "", 4, 16, false);
		Object[] args = awaitEngine("nativeServerRequestDidFailWithError").args;
		assertEquals(4, args[0]);
		// This is the exception's message, and the test expects it to end with the requested path.
		assertTrue(((String) args[1]).endsWith("/missing"));
	}

	@Test
	public void eofFailuresRetryThreeTimesThenFail() throws Exception {
		// Makes URL find uk.co.rentanix.util.eof.Handler for the eof scheme.
		System.setProperty("java.protocol.handler.pkgs", "uk.co.rentanix.util");
		CLserverRequest.serverRequestStart("eof:" + base + "/hello", "", 5, 16, false);
		Object[] args = awaitEngine("nativeServerRequestDidFailWithError").args;
		assertEquals(5, args[0]);
		assertEquals("connection dropped", args[1]);
		// There are four hits: the first attempt and three retries, each reaching the server
		// before the handler throws.
		assertEquals(4, hits.get());
	}

	@Test
	public void noNetworkFailsAtOnce() {
		ConnectivityManager cm = (ConnectivityManager) libActivity.getActivityInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		CLserverRequest.serverRequestStart("http:" + base + "/hello", "", 6, 16, false);
		// This is read at once, without awaiting, because the failure is recorded before
		// serverRequestStart returns. Zero hits show that no request was sent.
		Object[] args = Engine.calls("nativeServerRequestDidFailWithError").get(0).args;
		assertEquals(6, args[0]);
		assertNotNull(args[1]);
		assertEquals(0, hits.get());
	}
}
