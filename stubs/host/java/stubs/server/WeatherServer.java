// Replacement for the Baidu weather web API (POST/GET /telematics/v3/weather?location=<city>&output=json&ak=..),
// run on 127.0.0.1 for the start command and the tests. Answers today's weather of the cities in
// stubs/host/data/weather.json in the API's JSON layout; an unknown city gets the API's "no result" reply.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

public class WeatherServer {

	private static final String[] WEEKDAYS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	private final JsonObject cities;
	private HttpServer server;

	WeatherServer(File dataDir) throws IOException {
		cities = Servers.json(new File(dataDir, "weather.json"));
	}

	void start() throws IOException {
		server = Servers.httpServer();
		server.createContext("/telematics/v3/weather", this::weather);
		Servers.run(server);
	}

	/** http://127.0.0.1:port */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** the reply for a location, as the API would give it today */
	JsonObject answer(String location) {
		LocalDate today = LocalDate.now();
		JsonObject reply = new JsonObject();
		reply.addProperty("date", today.toString());
		String name = location == null ? "" : AppServer.bareCityName(location);
		JsonObject city = cities.has(name) && !name.startsWith("_") ? cities.getAsJsonObject(name) : null;
		if (city == null) {
			reply.addProperty("error", -3);
			reply.addProperty("status", "No result available");
			return reply;
		}
		JsonObject day = new JsonObject();
		day.addProperty("date", String.format("%s %02d月%02d日 (实时：%d℃)", WEEKDAYS[today.getDayOfWeek().getValue() - 1],
				today.getMonthValue(), today.getDayOfMonth(), city.get("temperature").getAsInt()));
		day.addProperty("weather", city.get("weather").getAsString());
		day.addProperty("wind", city.get("wind").getAsString());
		day.addProperty("temperature", city.get("range").getAsString());
		JsonArray days = new JsonArray();
		days.add(day);
		JsonObject result = new JsonObject();
		result.addProperty("currentCity", name);
		result.add("weather_data", days);
		JsonArray results = new JsonArray();
		results.add(result);
		reply.addProperty("error", 0);
		reply.addProperty("status", "success");
		reply.add("results", results);
		return reply;
	}

	private void weather(HttpExchange exchange) throws IOException {
		String location = Servers.params(exchange.getRequestURI().getRawQuery()).get("location");
		Servers.send(exchange, 200, "application/json;charset=UTF-8",
				answer(location).toString().getBytes(StandardCharsets.UTF_8));
	}
}
