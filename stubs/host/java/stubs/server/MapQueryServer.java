// Replacement for the GIS map and query servers (queryserver.example, mapserver.example, gis.example:
// REST POST <...>/iserver/services/<service>/maps/<map>/queryResults.json), run on 127.0.0.1 for the
// start command and the tests. Answers a spatial query from the features of stubs/host/data/map-features.json
// (per map and layer: attributes and an outline): the features of the queried layer that pass the
// attribute filter and that the query point falls in, in the server's recordset layout. Its data
// service (<...>/data/datasources/<ds>/datasets/<name>, the layer <name>@<ds>) lists, gives, adds,
// modifies and deletes those features (listed as <name>-<position>) and gives the dataset's fields and info.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapQueryServer {

	private static final Pattern QUERY_PATH = Pattern.compile("/iserver/services/(.+)/maps/([^/]+)/queryResults\\.json");
	private static final Pattern DATA_PATH = Pattern.compile(
			"(/iserver/services/.+/data/datasources/([^/]+)/datasets/([^/]+?))(?:/(fields|features)(?:/([^/]+?))?)?\\.json");
	private static final Pattern DATASETS_PATH = Pattern.compile("/iserver/services/.+/data/datasources/([^/]+)/datasets\\.json");
	private static final Pattern FILTER = Pattern.compile("\\s*(\\w+)\\s*(>=|<=|<>|=|>|<)\\s*(-?[\\d.]+|'[^']*')\\s*");

	/** map name -> layer name -> {fields: [[name, type, caption]...], features: [{values: {...}, outline: [[x,y]...]}]} */
	private final JsonObject maps;
	private HttpServer server;

	MapQueryServer(File dataDir) throws IOException {
		maps = Servers.json(new File(dataDir, "map-features.json")).getAsJsonObject("maps");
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
			String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Matcher data = DATA_PATH.matcher(path);
			Matcher m = QUERY_PATH.matcher(path);
			JsonElement body;
			try {
				body = text.trim().isEmpty() ? null : JsonParser.parseString(text);
			} catch (RuntimeException e) {
				throw new Failure(400, "bad request: " + e.getMessage());
			}
			Matcher datasets = DATASETS_PATH.matcher(path);
			if (datasets.matches() && "POST".equals(exchange.getRequestMethod()) && body != null && body.isJsonObject()) {
				synchronized (maps) {
					createDataset(datasets.group(1), body.getAsJsonObject());
				}
				Servers.send(exchange, 201, "application/json;charset=UTF-8", "{\"succeed\":true}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (data.matches()) {
				JsonElement answer;
				synchronized (maps) {
					answer = data(exchange, data, body);
				}
				code = "POST".equals(exchange.getRequestMethod()) && method(exchange) == null ? 201 : 200;
				Servers.send(exchange, code, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (!m.matches() || !"POST".equals(exchange.getRequestMethod()) || body == null || !body.isJsonObject()) {
				throw new Failure(404, "no such resource: " + path);
			}
			reply = query(m.group(2), body.getAsJsonObject());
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
		// Only the first entry of queryParams is read, so a query naming several layers gets one
		// recordset back, where the real map service answers with a recordset for each listed
		// layer.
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
		// Anything beyond a single comparison of one field with one literal is rejected with 400
		// here, unlike the real service, whose attributeFilter takes an SQL-style condition that
		// may combine several terms.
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

	// ---- data service ----

	/** the _method of a POST (GET, PUT, DELETE), null if none */
	private static String method(HttpExchange exchange) {
		return Servers.params(exchange.getRequestURI().getRawQuery()).get("_method");
	}

	private static int param(HttpExchange exchange, String name, int absent) {
		String value = Servers.params(exchange.getRequestURI().getRawQuery()).get(name);
		return value == null ? absent : Integer.parseInt(value);
	}

	/** the layer <dataset>@<datasource> of any map, or null */
	private JsonObject dataset(String datasource, String name) {
		for (Map.Entry<String, JsonElement> map : maps.entrySet()) {
			JsonElement layer = map.getValue().getAsJsonObject().get(name + "@" + datasource);
			if (layer != null) {
				return layer.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject feature(JsonObject layer, int id) throws Failure {
		for (JsonElement e : layer.getAsJsonArray("features")) {
			if (e.getAsJsonObject().getAsJsonObject("values").get("SmID").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		throw new Failure(404, "no such feature: " + id);
	}

	/** stores a posted feature's fields and geometry into a stored feature */
	private static void write(JsonObject feature, JsonObject posted) {
		JsonArray names = posted.getAsJsonArray("fieldNames");
		JsonArray values = posted.getAsJsonArray("fieldValues");
		for (int i = 0; names != null && i < names.size(); i++) {
			if (!names.get(i).getAsString().equalsIgnoreCase("SmID")) {
				feature.getAsJsonObject("values").add(names.get(i).getAsString(), values.get(i));
			}
		}
		JsonObject geometry = posted.getAsJsonObject("geometry");
		if (geometry != null && geometry.has("points")) {
			JsonArray outline = new JsonArray();
			for (JsonElement p : geometry.getAsJsonArray("points")) {
				JsonArray xy = new JsonArray();
				xy.add(p.getAsJsonObject().get("x"));
				xy.add(p.getAsJsonObject().get("y"));
				outline.add(xy);
			}
			feature.add("outline", outline);
		}
	}

	private static JsonArray children(String base, JsonArray all, int from, int to) {
		JsonArray list = new JsonArray();
		for (int i = Math.max(0, from); i < all.size() && (to < 0 || i <= to); i++) {
			list.add(base + all.get(i).getAsString());
		}
		return list;
	}

	private JsonElement data(HttpExchange exchange, Matcher m, JsonElement body) throws Failure {
		JsonObject layer = dataset(m.group(2), m.group(3));
		if (layer == null) {
			throw new Failure(404, "no such dataset: " + m.group(3) + "@" + m.group(2));
		}
		String method = "GET".equals(exchange.getRequestMethod()) ? "GET" : method(exchange);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + m.group(1);
		JsonArray features = layer.getAsJsonArray("features");
		JsonObject reply = new JsonObject();
		if (m.group(4) == null) {
			JsonObject info = new JsonObject();
			info.addProperty("name", m.group(3));
			// Every dataset is described as a REGION in longitude-latitude coordinates whatever
			// its features hold, where the real data service reports each dataset's own type and
			// coordinate system.
			info.addProperty("type", "REGION");
			info.addProperty("description", "");
			JsonObject prj = new JsonObject();
			prj.addProperty("type", "PCS_EARTH_LONGITUDE_LATITUDE");
			info.add("prjCoordSys", prj);
			reply.add("datasetInfo", info);
			return reply;
		}
		if (m.group(4).equals("fields")) {
			JsonArray names = new JsonArray();
			for (JsonElement f : layer.getAsJsonArray("fields")) {
				if (m.group(5) != null && f.getAsJsonArray().get(0).getAsString().equals(m.group(5))) {
					JsonObject field = new JsonObject();
					field.add("name", f.getAsJsonArray().get(0));
					field.add("type", f.getAsJsonArray().get(1));
					field.add("caption", f.getAsJsonArray().get(2));
					// The default value, length limit and required flags are the same fixed values
					// for every field in this stub, where the real data service gives each field's
					// own settings.
					field.addProperty("defaultValue", "");
					field.addProperty("maxLength", 255);
					field.addProperty("isRequired", false);
					field.addProperty("isZeroLengthAllowed", true);
					reply.add("fieldInfo", field);
					return reply;
				}
				names.add(f.getAsJsonArray().get(0));
			}
			if (m.group(5) != null) {
				throw new Failure(404, "no such field: " + m.group(5));
			}
			reply.add("childUriList", children(base + "/fields/", names, param(exchange, "fromIndex", 0), param(exchange, "toIndex", -1)));
			return reply;
		}
		if (m.group(5) != null) {
			// a listed child is <dataset>-<position>; a plain number is the feature's SmID
			String item = m.group(5);
			int at = item.contains("-") ? Integer.parseInt(item.substring(item.lastIndexOf('-') + 1)) : -1;
			if (at >= features.size()) {
				throw new Failure(404, "no such feature: " + item);
			}
			JsonObject feature = at >= 0 ? features.get(at).getAsJsonObject() : feature(layer, Integer.parseInt(item));
			JsonArray names = new JsonArray();
			JsonArray values = new JsonArray();
			for (JsonElement f : layer.getAsJsonArray("fields")) {
				JsonElement v = feature.getAsJsonObject("values").get(f.getAsJsonArray().get(0).getAsString());
				names.add(f.getAsJsonArray().get(0));
				values.add(v == null || v.isJsonNull() ? "" : v.getAsString());
			}
			reply.add("ID", feature.getAsJsonObject("values").get("SmID"));
			reply.add("fieldNames", names);
			reply.add("fieldValues", values);
			reply.add("geometry", region(feature.getAsJsonArray("outline")));
			return reply;
		}
		if ("GET".equals(method)) {
			JsonArray ids = new JsonArray();
			for (JsonElement e : features) {
				ids.add(m.group(3) + "-" + ids.size());
			}
			reply.add("childUriList", children(base + "/features/", ids, param(exchange, "fromIndex", 0), param(exchange, "toIndex", -1)));
			reply.addProperty("featureCount", features.size());
			return reply;
		}
		if (body == null || !body.isJsonArray()) {
			throw new Failure(400, "a list of features or ids is expected");
		}
		if ("DELETE".equals(method)) {
			for (JsonElement id : body.getAsJsonArray()) {
				features.remove(feature(layer, id.getAsInt()));
			}
		} else if ("PUT".equals(method)) {
			for (JsonElement e : body.getAsJsonArray()) {
				write(feature(layer, e.getAsJsonObject().get("ID").getAsInt()), e.getAsJsonObject());
			}
		} else if (method == null) {
			JsonArray added = new JsonArray();
			for (JsonElement e : body.getAsJsonArray()) {
				int id = 0;
				for (JsonElement f : features) {
					id = Math.max(id, f.getAsJsonObject().getAsJsonObject("values").get("SmID").getAsInt());
				}
				JsonObject feature = new JsonObject();
				JsonObject values = new JsonObject();
				values.addProperty("SmID", id + 1);
				feature.add("values", values);
				feature.add("outline", new JsonArray());
				write(feature, e.getAsJsonObject());
				features.add(feature);
				added.add(id + 1);
			}
			return added;
		} else {
			throw new Failure(400, "unsupported _method: " + method);
		}
		reply.addProperty("succeed", true);
		return reply;
	}

	/** a new empty dataset {datasetName, datasetType} of the datasource: its features have only the system fields */
	private void createDataset(String datasource, JsonObject request) throws Failure {
		String name = request.has("datasetName") ? request.get("datasetName").getAsString() : "";
		if (name.isEmpty() || dataset(datasource, name) != null) {
			throw new Failure(400, "dataset name missing or taken: " + name);
		}
		if (!maps.has(datasource)) {
			maps.add(datasource, new JsonObject());
		}
		JsonObject layer = new JsonObject();
		JsonArray fields = new JsonArray();
		JsonArray smid = new JsonArray();
		smid.add("SmID");
		smid.add("INT32");
		smid.add("SmID");
		fields.add(smid);
		JsonArray userId = new JsonArray();
		userId.add("SmUserID");
		userId.add("INT32");
		userId.add("SmUserID");
		fields.add(userId);
		layer.add("fields", fields);
		layer.add("features", new JsonArray());
		maps.getAsJsonObject(datasource).add(name + "@" + datasource, layer);
	}
}
