/*
 * Runs a small HTTP server on a free local port and fetches its pages through URLFetchService. The
 * server answers /redirect with a 302 to /page and /echo with the method, the X-Test header and
 * the body joined by spaces. Any other path gets "hello page" with an X-Site header. Tests check
 * status, body and headers, that method, header and payload arrive as set, and that FetchOptions
 * decide whether the redirect is followed.
 */
package com.priravel.api.resource.urlfetch;

import static org.junit.Assert.assertEquals;

import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.StandInTest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class URLFetchTest extends StandInTest {
	private static HttpServer site;
	private static String base;

	/** A page served on this machine: /page, /redirect to it, and /echo of the request. */
	@BeforeClass
	public static void serveSite() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back after start to build
		// the base URL.
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body;
			if (path.equals("/redirect")) {
				exchange.getResponseHeaders().set("Location", "/page");
				// Length -1 sends no body; the exchange is closed and the handler returns before
				// the common 200 path.
				exchange.sendResponseHeaders(302, -1);
				exchange.close();
				return;
			} else if (path.equals("/echo")) {
				// The echo joins the method, the first X-Test value and the UTF-8 body with
				// spaces, e.g. "POST 42 payload".
				body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " "
						+ new String(StreamHelper.ToByteArray(exchange.getRequestBody()), "UTF-8")).getBytes("UTF-8");
			} else {
				body = "hello page".getBytes("UTF-8");
			}
			// The extra header lets the tests see that response headers come back as well as the
			// body.
			exchange.getResponseHeaders().set("X-Site", "yes");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		site.start();
		base = "http://localhost:" + site.getAddress().getPort();
	}

	@AfterClass
	public static void stopSite() {
		site.stop(0);
	}

	/**
	 * Matches names without regard to case, since header name case may change on the way; gives
	 * the first match, or null if none.
	 */
	private static String header(HTTPResponse response, String name) {
		for (HTTPHeader header : response.getHeaders()) {
			if (header.getName().equalsIgnoreCase(name)) {
				return header.getValue();
			}
		}
		return null;
	}

	@Test
	public void pageIsFetchedThroughTheBackEnd() throws Exception {
		HTTPResponse response = URLFetchServiceFactory.getURLFetchService().fetch(new URL(base + "/page"));

		assertEquals(200, response.getResponseCode());
		assertEquals("hello page", new String(response.getContent(), "UTF-8"));
		assertEquals("yes", header(response, "X-Site"));
	}

	@Test
	public void requestIsSentAsItSays() throws Exception {
		URLFetchService fetch = URLFetchServiceFactory.getURLFetchService();
		HTTPRequest post = new HTTPRequest(new URL(base + "/echo"), HTTPMethod.POST);
		post.addHeader(new HTTPHeader("X-Test", "42"));
		post.setPayload("payload".getBytes("UTF-8"));
		// The body proves the method, the header and the payload all arrived as set on the
		// request.
		assertEquals("POST 42 payload", new String(fetch.fetch(post).getContent(), "UTF-8"));

		// With followRedirects the fetch ends at /page, so the body is that page's text.
		HTTPResponse followed = fetch.fetch(new HTTPRequest(new URL(base + "/redirect"), HTTPMethod.GET,
				FetchOptions.Builder.followRedirects()));
		assertEquals("hello page", new String(followed.getContent(), "UTF-8"));

		HTTPResponse notFollowed = fetch.fetch(new HTTPRequest(new URL(base + "/redirect"), HTTPMethod.GET,
				FetchOptions.Builder.doNotFollowRedirects()));
		// Without following, the 302 comes back with its relative Location unchanged.
		assertEquals(302, notFollowed.getResponseCode());
		assertEquals("/page", header(notFollowed, "Location"));
	}
}
