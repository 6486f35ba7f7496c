// Replacement for the app's own server (POST /o2o/appRequest.action, its image files and resource
// packages), run on 127.0.0.1 for the start command and the tests. Seeded from
// stubs/host/data/app-server.json and every app-server-*.json beside it (merged key by key; files
// under images/ and res/ beside them); keeps what later calls store. Each RequestType the server
// answers is one method, registered under the action name here or by an area's class (on(...)).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welbevia.pg.lib.util.CompressUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

	/** One action: gets the request's data (null if absent) and returns the reply's data. */
	interface Action {
		Object handle(JsonObject data) throws Failure;
	}

	/** A reply with a status other than ok. */
	static class Failure extends Exception {
		final String status;

		Failure(String status, String message) {
			super(message);
			this.status = status;
		}
	}

	private static final int SHARE_PAGE_SIZE = 10;

	private final Gson gson = new Gson();
	private final Map<String, Action> actions = new LinkedHashMap<>();
	private final File dataDir;
	final JsonObject seed;
	final Map<Integer, JsonObject> shares = new LinkedHashMap<>();
	private final Map<String, JsonObject> devices = new LinkedHashMap<>(); // uuid -> UserIdentifier
	private final Map<String, String> pushBindings = new LinkedHashMap<>(); // uuid -> push CID
	private final List<String> received = new ArrayList<>();
	/** users by cellphone: AppUser fields plus password; filled by the account actions */
	final Map<String, JsonObject> users = new LinkedHashMap<>();
	/** further paths (path -> handler) that an area's class serves, made by start() */
	final Map<String, HttpHandler> contexts = new LinkedHashMap<>();
	private int nextUuid = 10001;
	private HttpServer server;

	AppServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		seed = Servers.json(new File(dataDir, "app-server.json"));
		File[] more = dataDir.listFiles((dir, name) -> name.startsWith("app-server-") && name.endsWith(".json"));
		java.util.Arrays.sort(more);
		for (File file : more) {
			merge(seed, Servers.json(file));
		}
		for (JsonElement e : seed.getAsJsonArray("shares")) {
			shares.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
		}
		actions.put("getUUIDHandler", this::getUUIDHandler);
		actions.put("bindPushInfo", this::bindPushInfo);
		actions.put("getCityList", this::getCityList);
		actions.put("getCityIdByName", this::getCityIdByName);
		actions.put("getGuessYouLikes", this::getGuessYouLikes);
		actions.put("getSharedListByPlace", this::getSharedListByPlace);
		actions.put("praiseShare", this::praiseShare);
		actions.put("removeShare", this::removeShare);
		actions.put("getMapListByPlace", this::getMapListByPlace);
		actions.put("getResPackageInfo", this::getResPackageInfo);
		actions.put("getCityDetail", this::getCityDetail);
		actions.put("getDownloadRes", this::getDownloadRes);
		new AccountActions(this);
		new ExhibitionActions(this);
		new MapActions(this);
		new MsgActions(this);
		new ShopActions(this);
		new ScenicActions(this);
		new GisActions(this);
	}

	/** registers an action answered by an area's class */
	void on(String name, Action action) {
		actions.put(name, action);
	}

	/** objects merge key by key, arrays are joined, other values replace */
	private static void merge(JsonObject into, JsonObject from) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) {
			JsonElement old = into.get(e.getKey());
			if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
				merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
			} else if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
				old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
			} else {
				into.add(e.getKey(), e.getValue());
			}
		}
	}

	void start() throws IOException {
		server = Servers.httpServer();
		server.createContext("/o2o/appRequest.action", this::appRequest);
		new SquareUploads(this, server);
		server.createContext("/", this::file);
		contexts.forEach(server::createContext);
		Servers.run(server);
	}

	/** http://127.0.0.1:port */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	// ---- state for tests ----

	/** praiseNum of a share, -1 if there is no such share */
	public synchronized int praiseNum(int shareId) {
		JsonObject share = shares.get(shareId);
		return share == null ? -1 : share.get("praiseNum").getAsInt();
	}

	/** a copy of a share as stored, or null */
	public synchronized JsonObject share(int shareId) {
		JsonObject share = shares.get(shareId);
		return share == null ? null : share.deepCopy();
	}

	/** uuid -> device fields (UserIdentifier) of every uuid handed out */
	public synchronized Map<String, JsonObject> devices() {
		return new LinkedHashMap<>(devices);
	}

	/** uuid -> push CID bound by bindPushInfo */
	public synchronized Map<String, String> pushBindings() {
		return new LinkedHashMap<>(pushBindings);
	}

	/** action names received so far, in order */
	public synchronized List<String> receivedActions() {
		return new ArrayList<>(received);
	}

	/** the user id whose shop login (AppUser userName_3rd_pt, password_3rd_pt) this is, -1 if none */
	public synchronized int shopLogin(String userName, String password) {
		for (JsonObject user : users.values()) {
			if (userName != null && userName.equals(string(user, "userName_3rd_pt"))
					&& password != null && password.equals(string(user, "password_3rd_pt"))) {
				return user.get("id").getAsInt();
			}
		}
		return -1;
	}

	// ---- actions ----

	private Object getUUIDHandler(JsonObject data) throws Failure {
		String uuid = String.valueOf(nextUuid++);
		devices.put(uuid, required(data).deepCopy());
		return uuid;
	}

	private Object bindPushInfo(JsonObject data) throws Failure {
		String cid = text(data, "CID");
		String uuid = String.valueOf(number(data, "userUUID", -1));
		if (!devices.containsKey(uuid)) {
			throw new Failure("failed", "unknown userUUID: " + uuid);
		}
		pushBindings.put(uuid, cid);
		return null;
	}

	/** CityListResponse{provinceList}; with compress GZIP as Base64(UTF-8 of CompressUtil.compress(json)) */
	private Object getCityList(JsonObject data) throws Failure {
		JsonObject response = new JsonObject();
		response.add("provinceList", seed.getAsJsonArray("provinces"));
		String json = gson.toJson(response);
		if (data != null && data.has("compress") && "GZIP".equals(data.get("compress").getAsString())) {
			return Base64.getEncoder().encodeToString(CompressUtil.compress(json).getBytes(StandardCharsets.UTF_8));
		}
		return json;
	}

	private Object getCityIdByName(JsonObject data) throws Failure {
		String name = bareCityName(text(data, "cityName"));
		for (JsonElement p : seed.getAsJsonArray("provinces")) {
			for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
				if (bareCityName(c.getAsJsonObject().get("cityName").getAsString()).equals(name)) {
					return c.getAsJsonObject().get("id").getAsInt();
				}
			}
		}
		throw new Failure("failed", "unknown city: " + name);
	}

	/** MarketingResp{marketingList} of a city (of all cities for cityId 0), paged when pageSize is given */
	private Object getGuessYouLikes(JsonObject data) throws Failure {
		// cityId 0: the app has no city yet (not located, none chosen): offers of every city
		int cityId = number(data, "cityId", -1);
		JsonArray items = new JsonArray();
		if (cityId == 0) {
			for (Map.Entry<String, JsonElement> city : seed.getAsJsonObject("marketing").entrySet()) {
				items.addAll(city.getValue().getAsJsonArray());
			}
		} else {
			items = perCity("marketing", city(cityId));
		}
		JsonObject response = new JsonObject();
		response.add("marketingList", page(items, data));
		return response;
	}

	/** SharedListResponse{sharedList}, newest first; placeId -1 = all places; curPage is 1-based */
	private Object getSharedListByPlace(JsonObject data) throws Failure {
		int placeId = number(data, "placeId", -1);
		if (placeId != -1 && findById("scenics", placeId) == null && findById("exhibitions", placeId) == null
				&& findById("shops", placeId) == null) {
			throw new Failure("failed", "unknown placeId: " + placeId);
		}
		JsonArray list = new JsonArray();
		List<JsonObject> newestFirst = new ArrayList<>(shares.values());
		Collections.reverse(newestFirst);
		for (JsonObject share : newestFirst) {
			if (placeId == -1 || share.get("placeId").getAsInt() == placeId) {
				list.add(share);
			}
		}
		int pageSize = number(data, "pageSize", 0);
		JsonObject response = new JsonObject();
		response.add("sharedList", page(list, number(data, "curPage", 1), pageSize > 0 ? pageSize : SHARE_PAGE_SIZE));
		return response;
	}

	private Object praiseShare(JsonObject data) throws Failure {
		JsonObject share = share(data);
		share.addProperty("praiseNum", share.get("praiseNum").getAsInt() + 1);
		return null;
	}

	private Object removeShare(JsonObject data) throws Failure {
		shares.remove(share(data).get("id").getAsInt());
		return null;
	}

	/** MapListResponse{mapList} of the scenic spot Scenic{id} */
	private Object getMapListByPlace(JsonObject data) throws Failure {
		JsonObject response = new JsonObject();
		response.add("mapList", perScenic("maps", number(data, "id", -1)));
		return response;
	}

	/** LocResPackageResponse{resPackageList} of ResPackageRequest{scenic{id}} */
	private Object getResPackageInfo(JsonObject data) throws Failure {
		JsonElement scenic = required(data).get("scenic");
		JsonObject response = new JsonObject();
		response.add("resPackageList", perScenic("resPackages",
				scenic == null || !scenic.isJsonObject() ? -1 : number(scenic.getAsJsonObject(), "id", -1)));
		return response;
	}

	/** City of DetailReq{id}: the city of the province list with the fields of cityDetails.<id> */
	private Object getCityDetail(JsonObject data) throws Failure {
		int id = number(data, "id", -1);
		JsonObject result = cityRecord(id).deepCopy();
		JsonObject details = seed.getAsJsonObject("cityDetails");
		if (details != null && details.has(String.valueOf(id))) {
			merge(result, details.getAsJsonObject(String.valueOf(id)).deepCopy());
		}
		return result;
	}

	/** DownloadResRsp{resList} of DownloadResReq{orgType, ownerId, startPage, pageSize}, from downloadRes.<orgType>.<ownerId> */
	private Object getDownloadRes(JsonObject data) throws Failure {
		String orgType = text(data, "orgType");
		JsonObject byOwner = seed.has("downloadRes") ? seed.getAsJsonObject("downloadRes").getAsJsonObject(orgType) : null;
		JsonArray list = byOwner == null ? null : byOwner.getAsJsonArray(String.valueOf(number(data, "ownerId", -1)));
		JsonObject response = new JsonObject();
		response.add("resList", page(list == null ? new JsonArray() : list, data));
		return response;
	}

	// ---- data helpers ----

	/** a per-place list of the seed (maps, resPackages); failed for an unknown scenic or exhibition id */
	private JsonArray perScenic(String kind, int scenicId) throws Failure {
		if (findById("scenics", scenicId) == null && findById("exhibitions", scenicId) == null) {
			throw new Failure("failed", "unknown scenic id: " + scenicId);
		}
		JsonArray list = seed.getAsJsonObject(kind).getAsJsonArray(String.valueOf(scenicId));
		return list == null ? new JsonArray() : list;
	}

	private JsonObject share(JsonObject data) throws Failure {
		int id = number(data, "shareId", -1);
		JsonObject share = shares.get(id);
		if (share == null) {
			throw new Failure("failed", "unknown shareId: " + id);
		}
		return share;
	}

	/** checks that a city id exists */
	int city(int cityId) throws Failure {
		cityRecord(cityId);
		return cityId;
	}

	/** the city of the province list with this id */
	private JsonObject cityRecord(int cityId) throws Failure {
		for (JsonElement p : seed.getAsJsonArray("provinces")) {
			for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
				if (c.getAsJsonObject().get("id").getAsInt() == cityId) {
					return c.getAsJsonObject();
				}
			}
		}
		throw new Failure("failed", "unknown cityId: " + cityId);
	}

	/** a per-city list of the seed (marketing, exhibitions, scenics, shops); empty if the city has none */
	JsonArray perCity(String kind, int cityId) {
		JsonArray list = seed.getAsJsonObject(kind).getAsJsonArray(String.valueOf(cityId));
		return list == null ? new JsonArray() : list;
	}

	/** a record of any city by id, or null */
	JsonObject findById(String kind, int id) {
		for (Map.Entry<String, JsonElement> city : seed.getAsJsonObject(kind).entrySet()) {
			for (JsonElement e : city.getValue().getAsJsonArray()) {
				if (e.getAsJsonObject().get("id").getAsInt() == id) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** page (1-based) of pageSize items; pageSize <= 0 gives the whole list */
	static JsonArray page(JsonArray list, int page, int pageSize) {
		if (pageSize <= 0) {
			return list;
		}
		JsonArray result = new JsonArray();
		for (int i = (Math.max(page, 1) - 1) * pageSize; i < list.size() && result.size() < pageSize; i++) {
			result.add(list.get(i));
		}
		return result;
	}

	/** the page of a request's startPage and pageSize */
	static JsonArray page(JsonArray list, JsonObject data) throws Failure {
		return page(list, number(data, "startPage", 1), number(data, "pageSize", 0));
	}

	static String bareCityName(String name) {
		name = name.trim();
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	static JsonObject required(JsonObject data) throws Failure {
		if (data == null) {
			throw new Failure("dataError", "data missing");
		}
		return data;
	}

	static int number(JsonObject data, String field, int absent) throws Failure {
		JsonElement e = required(data).get(field);
		return e == null || e.isJsonNull() ? absent : e.getAsInt();
	}

	static String text(JsonObject data, String field) throws Failure {
		JsonElement e = required(data).get(field);
		if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty()) {
			throw new Failure("dataError", field + " missing");
		}
		return e.getAsString();
	}

	/** a field as text, null if absent */
	static String string(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	// ---- HTTP ----

	/** {client, action, data, uuid} -> {status, data, message} */
	private void appRequest(HttpExchange exchange) throws IOException {
		JsonObject reply = new JsonObject();
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				throw new Failure("failed", "POST only");
			}
			JsonObject request;
			try {
				request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new Failure("dataError", "bad request: " + e.getMessage());
			}
			String name = string(request, "action");
			Action action = actions.get(name);
			synchronized (this) {
				received.add(name);
			}
			if (action == null) {
				throw new Failure("failed", "unsupported action");
			}
			JsonElement data = request.get("data");
			Object result;
			synchronized (this) {
				try {
					result = action.handle(data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
				} catch (RuntimeException e) {
					throw new Failure("dataError", "bad data: " + e);
				}
			}
			reply.addProperty("status", "ok");
			reply.add("data", gson.toJsonTree(result));
			reply.addProperty("message", "ok");
		} catch (Failure f) {
			reply.addProperty("status", f.status);
			reply.addProperty("message", f.getMessage());
		}
		Servers.send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	/** GET /images/... and /res/... (resource packages and media; /o2o/res/... too) from the data directory */
	private void file(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(dataDir, path.startsWith("/o2o/res/") ? path.substring(4) : path).getCanonicalFile();
		String inData = dataDir.getCanonicalFile().toPath().relativize(file.toPath()).toString();
		if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()
				|| !(inData.startsWith("images" + File.separator) || inData.startsWith("res" + File.separator))) {
			Servers.send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = file.getName().endsWith(".zip") ? "application/zip"
				: file.getName().endsWith(".mp3") ? "audio/mpeg" : file.getName().endsWith(".mp4") ? "video/mp4"
				: file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
		Servers.send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}
}
