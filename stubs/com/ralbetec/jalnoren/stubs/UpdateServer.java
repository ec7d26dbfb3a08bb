// Stand-in for the app-update service that NetBo asks: a small HTTP server on the loopback address
// that serves this app's version file at /clothes/version.json, as JSON
// {"versionCode":N,"url":"..."}. Tests and the start runner start it and set what it answers.
package com.ralbetec.jalnoren.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static final int DEFAULT_PORT = 18080;
	public static final String PATH = "/clothes/version.json";

	private static HttpServer server;
	private static int versionCode = 1;
	private static final String url = "http://localhost:" + DEFAULT_PORT + "/clothes/clothes.apk";
	private static int requests;

	/** Starts serving on the loopback address at the port; does nothing when already serving. */
	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		requests = 0;
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext(PATH, exchange -> {
			byte[] body = body().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		s.start();
		server = s;
	}

	public static void start() throws IOException {
		start(DEFAULT_PORT);
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static synchronized void setVersionCode(int code) {
		versionCode = code;
	}

	/** How many times the version file was asked for since the start. */
	public static synchronized int getRequestCount() {
		return requests;
	}

	private static synchronized String body() {
		requests++;
		return "{\"versionCode\":" + versionCode + ",\"url\":\"" + url.replace("\\", "\\\\").replace("\"", "\\\"")
				+ "\"}";
	}
}
