// Replacement for the GIS map and query servers (queryserver.example, mapserver.example, gis.example:
// REST POST <...>/iserver/services/<service>/maps/<map>/queryResults.json), run on 127.0.0.1 for the
// start command and the tests. Answers a spatial query from the features of stubs/host/data/map-features.json
// (per map and layer: attributes and an outline): the features of the queried layer that pass the
// attribute filter and that the query point falls in, in the server's recordset layout.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapQueryServer {

	private static final Pattern QUERY_PATH = Pattern.compile("/iserver/services/(.+)/maps/([^/]+)/queryResults\\.json");
	private static final Pattern FILTER = Pattern.compile("\\s*(\\w+)\\s*(>=|<=|<>|=|>|<)\\s*(-?[\\d.]+|'[^']*')\\s*");

	/** map name -> layer name -> {fields: [[name, type, caption]...], features: [{values: {...}, outline: [[x,y]...]}]} */
	private final JsonObject maps;
	private HttpServer server;

	MapQueryServer(File dataDir) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "map-features.json")),
				StandardCharsets.UTF_8)) {
			maps = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("maps");
		}
	}

	/** starts the server and points the app's map, query and GIS hosts at it */
	static MapQueryServer start(File dataDir) throws IOException {
		MapQueryServer queries = new MapQueryServer(dataDir);
		queries.server = Servers.httpServer();
		queries.server.createContext("/iserver/services/", queries::services);
		Servers.run(queries.server);
		for (String host : new String[] { "queryserver.example:8090", "mapserver.example:8090", "gis.example:8090" }) {
			System.setProperty("cityservice.server." + host, queries.url());
		}
		return queries;
	}

	/** http://127.0.0.1:port */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static class Failure extends Exception {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private void services(HttpExchange exchange) throws IOException {
		JsonObject reply;
		int code = 200;
		try {
			String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
			Matcher m = QUERY_PATH.matcher(path);
			if (!m.matches() || !"POST".equals(exchange.getRequestMethod())) {
				throw new Failure(404, "no such resource: " + path);
			}
			JsonObject body;
			try {
				body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new Failure(400, "bad query: " + e.getMessage());
			}
			reply = query(m.group(2), body);
		} catch (Failure f) {
			code = f.code;
			JsonObject error = new JsonObject();
			error.addProperty("code", f.code);
			error.addProperty("errorMsg", f.getMessage());
			reply = new JsonObject();
			reply.add("error", error);
		}
		Servers.send(exchange, code, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** the recordset of the first queried layer */
	JsonObject query(String mapName, JsonObject body) throws Failure {
		JsonObject map = maps.getAsJsonObject(mapName);
		if (map == null) {
			throw new Failure(404, "no such map: " + mapName);
		}
		JsonObject params = body.getAsJsonObject("queryParameters");
		JsonObject layerParam = params.getAsJsonArray("queryParams").get(0).getAsJsonObject();
		String layerName = layerParam.get("name").getAsString();
		JsonObject layer = map.getAsJsonObject(layerName);
		if (layer == null) {
			throw new Failure(404, "no such layer: " + layerName);
		}
		double[] point = queryPoint(body);
		JsonElement filter = layerParam.get("attributeFilter");
		int start = params.has("startRecord") ? params.get("startRecord").getAsInt() : 0;
		int expect = params.has("expectCount") ? params.get("expectCount").getAsInt() : 1000;

		JsonArray fieldNames = new JsonArray();
		JsonArray types = new JsonArray();
		JsonArray captions = new JsonArray();
		for (JsonElement f : layer.getAsJsonArray("fields")) {
			fieldNames.add(f.getAsJsonArray().get(0));
			types.add(f.getAsJsonArray().get(1));
			captions.add(f.getAsJsonArray().get(2));
		}
		JsonArray features = new JsonArray();
		int matched = 0;
		for (JsonElement e : layer.getAsJsonArray("features")) {
			JsonObject feature = e.getAsJsonObject();
			JsonObject values = feature.getAsJsonObject("values");
			JsonArray outline = feature.getAsJsonArray("outline");
			if (filter != null && !passes(values, filter.getAsString()) || point != null && !contains(outline, point)) {
				continue;
			}
			if (matched++ < start || features.size() >= expect) {
				continue;
			}
			JsonArray fieldValues = new JsonArray();
			for (JsonElement name : fieldNames) {
				JsonElement v = values.get(name.getAsString());
				fieldValues.add(v == null || v.isJsonNull() ? "" : v.getAsString());
			}
			JsonObject out = new JsonObject();
			out.add("fieldNames", fieldNames);
			out.add("fieldValues", fieldValues);
			out.add("geometry", region(outline));
			features.add(out);
		}
		JsonObject recordset = new JsonObject();
		recordset.addProperty("datasetName", layerName);
		recordset.add("fields", fieldNames);
		recordset.add("fieldTypes", types);
		recordset.add("fieldCaptions", captions);
		recordset.add("features", features);
		JsonArray recordsets = new JsonArray();
		recordsets.add(recordset);
		JsonObject result = new JsonObject();
		result.addProperty("totalCount", matched);
		result.addProperty("currentCount", features.size());
		result.add("recordsets", recordsets);
		return result;
	}

	/** the point of a spatial query (INTERSECT with a POINT geometry); null for other query modes */
	private static double[] queryPoint(JsonObject body) throws Failure {
		if (!body.has("queryMode") || !"SpatialQuery".equals(body.get("queryMode").getAsString())) {
			return null;
		}
		String mode = body.has("spatialQueryMode") ? body.get("spatialQueryMode").getAsString() : "";
		JsonElement geometry = body.get("geometry");
		if (!"INTERSECT".equals(mode) || geometry == null || !geometry.isJsonObject()
				|| !"POINT".equals(geometry.getAsJsonObject().get("type").getAsString())) {
			throw new Failure(400, "only INTERSECT with a POINT is answered here");
		}
		JsonObject p = geometry.getAsJsonObject().getAsJsonArray("points").get(0).getAsJsonObject();
		return new double[] { p.get("x").getAsDouble(), p.get("y").getAsDouble() };
	}

	/** "FIELD op value" with op one of = <> > >= < <=, value a number or 'text' */
	private static boolean passes(JsonObject values, String filter) throws Failure {
		Matcher m = FILTER.matcher(filter);
		if (!m.matches()) {
			throw new Failure(400, "unsupported attributeFilter: " + filter);
		}
		String field = null;
		for (Map.Entry<String, JsonElement> e : values.entrySet()) {
			if (e.getKey().equalsIgnoreCase(m.group(1))) {
				field = e.getKey();
			}
		}
		if (field == null) {
			throw new Failure(400, "no such field: " + m.group(1));
		}
		String literal = m.group(3);
		int c;
		if (literal.startsWith("'")) {
			c = values.get(field).getAsString().compareTo(literal.substring(1, literal.length() - 1));
		} else {
			c = Double.compare(values.get(field).getAsDouble(), Double.parseDouble(literal));
		}
		switch (m.group(2)) {
		case "=": return c == 0;
		case "<>": return c != 0;
		case ">": return c > 0;
		case ">=": return c >= 0;
		case "<": return c < 0;
		default: return c <= 0;
		}
	}

	/** whether the point lies inside the outline (even-odd rule) */
	static boolean contains(JsonArray outline, double[] p) {
		boolean inside = false;
		for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
			double xi = outline.get(i).getAsJsonArray().get(0).getAsDouble(), yi = outline.get(i).getAsJsonArray().get(1).getAsDouble();
			double xj = outline.get(j).getAsJsonArray().get(0).getAsDouble(), yj = outline.get(j).getAsJsonArray().get(1).getAsDouble();
			if ((yi > p[1]) != (yj > p[1]) && p[0] < (xj - xi) * (p[1] - yi) / (yj - yi) + xi) {
				inside = !inside;
			}
		}
		return inside;
	}

	/** the outline as a REGION geometry of one part */
	private static JsonObject region(JsonArray outline) {
		JsonArray points = new JsonArray();
		for (JsonElement e : outline) {
			JsonObject p = new JsonObject();
			p.add("x", e.getAsJsonArray().get(0));
			p.add("y", e.getAsJsonArray().get(1));
			points.add(p);
		}
		JsonArray parts = new JsonArray();
		parts.add(outline.size());
		JsonObject geometry = new JsonObject();
		geometry.addProperty("type", "REGION");
		geometry.add("parts", parts);
		geometry.add("points", points);
		return geometry;
	}
}
