// Replacement app server, exhibition area: exhibitions by city and time, their detail, venue
// (pavilion), exhibitors, floor maps, the search over exhibitions, venues, tours and malls, and the newest
// software version. Answered from the seed (app-server-exhibition.json beside app-server.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.AppServer.Failure;

class ExhibitionActions {

	private final AppServer server;

	ExhibitionActions(AppServer server) {
		this.server = server;
		server.on("getExhibitions", this::getExhibitions);
		server.on("getExhibitionDetail", data -> byId("exhibitions", AppServer.number(data, "id", -1)));
		server.on("getPavilionDetail", data -> byId("pavilions", AppServer.number(data, "id", -1)));
		server.on("getExhibitors", this::getExhibitors);
		server.on("getExhibitorDetail", this::getExhibitorDetail);
		server.on("getExhibitionFloors", this::getExhibitionFloors);
		server.on("searchO2OShop", this::searchO2OShop);
		server.on("getMaxSoftVersion", data -> server.seed.get("softwareVersion"));
	}

	/** ExhibitionResp{exhibitionList} of ExhibitionRequest{cityId (0: every city), exhibitionTime} */
	private Object getExhibitions(JsonObject data) throws Failure {
		String time = AppServer.text(data, "exhibitionTime");
		LocalDate today = LocalDate.now();
		JsonArray list = new JsonArray();
		for (JsonObject e : inCity("exhibitions", AppServer.number(data, "cityId", 0))) {
			LocalDate start = LocalDate.parse(e.get("startTimeStr").getAsString());
			LocalDate end = LocalDate.parse(e.get("endTimeStr").getAsString());
			if ("WillBeCarried".equals(time) ? start.isAfter(today)
					: "HasBeenCarried".equals(time) ? end.isBefore(today)
					: !start.isAfter(today) && !end.isBefore(today)) {
				list.add(e);
			}
		}
		JsonObject response = new JsonObject();
		response.add("exhibitionList", list);
		return response;
	}

	/** ExhibitorResp{exhhibitors} of ExhibitorReq{exhibitionId} */
	private Object getExhibitors(JsonObject data) throws Failure {
		JsonObject response = new JsonObject();
		response.add("exhhibitors", exhibitors(AppServer.number(data, "exhibitionId", -1)));
		return response;
	}

	/** ShopDetail of ExhibitorDetailReq{id, exhibitionId} */
	private Object getExhibitorDetail(JsonObject data) throws Failure {
		int id = AppServer.number(data, "id", -1);
		for (JsonElement e : exhibitors(AppServer.number(data, "exhibitionId", -1))) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e;
			}
		}
		throw new Failure("failed", "unknown exhibitor: " + id);
	}

	/** ExhibitionFloorResp{mapList (paged), imgUrl} of ExhibitionFloorReq{exhibitionId, startPage, pageSize} */
	private Object getExhibitionFloors(JsonObject data) throws Failure {
		int id = AppServer.number(data, "exhibitionId", -1);
		byId("exhibitions", id);
		JsonObject floors = server.seed.getAsJsonObject("exhibitionFloors").getAsJsonObject(String.valueOf(id));
		JsonObject response = new JsonObject();
		response.add("mapList", AppServer.page(floors == null ? new JsonArray() : floors.getAsJsonArray("mapList"), data));
		response.add("imgUrl", floors == null ? null : floors.get("imgUrl"));
		return response;
	}

	/**
	 * SearchO2OShopRsp{o2oList} of SearchO2OShopReq{searchtype ALL|EXHIBITION|TOUR, cityId (0: every
	 * city), filterBy (part of the name; empty or null: all), startPage, pageSize}; ALL also lists venues and malls.
	 */
	private Object searchO2OShop(JsonObject data) throws Failure {
		String type = AppServer.text(data, "searchtype");
		int cityId = AppServer.number(data, "cityId", 0);
		String keyword = AppServer.string(data, "filterBy");
		keyword = keyword == null ? "" : keyword.trim();
		JsonArray list = new JsonArray();
		if (!"TOUR".equals(type)) {
			for (JsonObject e : inCity("exhibitions", cityId)) {
				add(list, keyword, e, "EXHIBITION", "name", "orgAddr", e.get("imgUrl"), "startNum", "orgLat", "orgLon");
			}
		}
		if ("ALL".equals(type)) {
			for (JsonObject e : inCity("pavilions", cityId)) {
				add(list, keyword, e, "EXHI_FLOOR", "scenicName", "address", first(e, "imagePath"), "starNum", "lat", "lon");
			}
		}
		if (!"EXHIBITION".equals(type)) {
			for (JsonObject e : inCity("scenics", cityId)) {
				add(list, keyword, e, "TOUR", "scenicName", "address", first(e, "imgList"), "starNum", "lat", "lon");
			}
		}
		if ("ALL".equals(type)) {
			for (JsonObject e : inCity("shops", cityId)) {
				if (!e.has("chainId")) { // the malls and chain stores, not their branches
					add(list, keyword, e, "CHAIN_STORE", "name", "addr", e.get("imgUrl"), "startNum", "lat", "lon");
				}
			}
		}
		JsonObject response = new JsonObject();
		response.add("o2oList", AppServer.page(list, data));
		return response;
	}

	/** an O2OShop made of a record's fields, if its name holds the keyword */
	private static void add(JsonArray list, String keyword, JsonObject e, String type, String name, String addr,
			JsonElement imgUrl, String starNum, String lat, String lon) {
		if (!e.get(name).getAsString().contains(keyword)) {
			return;
		}
		JsonObject shop = new JsonObject();
		shop.add("id", e.get("id"));
		shop.addProperty("type", type);
		shop.add("name", e.get(name));
		shop.add("addr", e.get(addr));
		shop.add("imgUrl", imgUrl);
		shop.add("startNum", e.get(starNum));
		shop.add("lat", e.get(lat));
		shop.add("lon", e.get(lon));
		list.add(shop);
	}

	private static JsonElement first(JsonObject e, String field) {
		JsonArray a = e.getAsJsonArray(field);
		return a == null || a.size() == 0 ? null : a.get(0);
	}

	/** a record of a per-city list by id; failed if there is none */
	private JsonObject byId(String kind, int id) throws Failure {
		JsonObject record = server.findById(kind, id);
		if (record == null) {
			throw new Failure("failed", "unknown " + kind + " id: " + id);
		}
		return record;
	}

	/** the exhibitors of an exhibition; failed for an unknown exhibition */
	private JsonArray exhibitors(int exhibitionId) throws Failure {
		byId("exhibitions", exhibitionId);
		JsonArray list = server.seed.getAsJsonObject("exhibitors").getAsJsonArray(String.valueOf(exhibitionId));
		return list == null ? new JsonArray() : list;
	}

	/** the records of one city, or of every city for city id 0 (no city chosen or located yet) */
	private List<JsonObject> inCity(String kind, int cityId) {
		List<JsonObject> records = new ArrayList<>();
		for (Map.Entry<String, JsonElement> city : server.seed.getAsJsonObject(kind).entrySet()) {
			if (cityId == 0 || city.getKey().equals(String.valueOf(cityId))) {
				for (JsonElement e : city.getValue().getAsJsonArray()) {
					records.add(e.getAsJsonObject());
				}
			}
		}
		return records;
	}
}
