// Harness for the replacement servers (app server, weather API, shop servers) that the app's start command and
// the tests run against: starts them once per JVM on free loopback ports and points the app at them
// through the System properties that AppPaths.serverUrl reads.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Servers {

	/** seed data, relative to the working directory (Maven runs the tests in the project directory) */
	static final String DATA_DIR = "stubs/host/data";

	private static AppServer app;
	private static WeatherServer weather;
	private static ShopServer shop;

	private Servers() {
	}

	/** Starts both servers (once per JVM) and sets cityservice.server.* to their addresses. */
	public static synchronized void start() {
		if (app != null) {
			return;
		}
		File data = new File(System.getProperty("user.dir"), DATA_DIR);
		try {
			AppServer appServer = new AppServer(data);
			WeatherServer weatherServer = new WeatherServer(data);
			appServer.start();
			weatherServer.start();
			MapQueryServer.start(data);
			app = appServer;
			weather = weatherServer;
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the replacement servers from " + data, e);
		}
		System.setProperty("cityservice.server.app.cityservice.example", app.url());
		System.setProperty("cityservice.server.api.map.baidu.com", weather.url());
		System.setProperty("cityservice.server.www2.tourguide.example", app.url()); // the tour video (/o2o/res/...)
		System.setProperty("cityservice.server.app.cityservice.example:8000", app.url());
		startShop(data);
	}

	/** the shop servers: server 1 as 203.0.113.10:8082, server 2 under its four host names */
	private static void startShop(File data) {
		try {
			shop = new ShopServer(data);
			shop.start();
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the shop servers from " + data, e);
		}
		System.setProperty("cityservice.server.203.0.113.10:8082", shop.shopNcUrl());
		for (String host : new String[] { "shop.example", "www2.shop.example", "www2.shop-service.example", "www2.mall.example" }) {
			System.setProperty("cityservice.server." + host, shop.mallUrl());
		}
	}

	public static synchronized ShopServer shop() {
		start();
		return shop;
	}

	/** the app server (started if need be), for reading its stored state */
	public static synchronized AppServer app() {
		start();
		return app;
	}

	public static synchronized WeatherServer weather() {
		start();
		return weather;
	}

	/** Runs the servers on their own until the process is stopped, printing where they are. */
	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("app server: " + app.url());
		System.out.println("weather: " + weather.url());
		System.out.println("shop servers: " + shop.shopNcUrl() + " " + shop.mallUrl());
		Thread.currentThread().join();
	}

	static HttpServer httpServer() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		return server;
	}

	/** Starts the server from a daemon thread: its dispatcher thread takes that status, so it never keeps the JVM alive. */
	static void run(HttpServer server) {
		Thread starter = new Thread(server::start, "stub-server-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** the name=value pairs of url-encoded texts (a query, a form body; null: none), a later one replacing an earlier */
	static Map<String, String> params(String... texts) {
		Map<String, String> params = new LinkedHashMap<>();
		for (String text : texts) {
			for (String pair : text == null ? new String[0] : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	/** the JSON object of a data file */
	static JsonObject json(File file) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
		exchange.close();
	}
}
