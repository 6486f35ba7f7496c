// GIS area of the replacement app server: getPOIListByType (POIs of a map, from the seed's
// "pois".<mapId>). The maps' GIS settings come with the maps of the seed (getMapListByPlace,
// getExhibitionFloors) and the City's with getCityDetail (seed "cityDetails").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class GisActions {
	private final AppServer server;

	GisActions(AppServer server) {
		this.server = server;
		server.on("getPOIListByType", this::getPOIListByType);
	}

	/** POIListResponse{poiList} of POIListByTypeRequest{mapId, poiType (absent: every type)} */
	private Object getPOIListByType(JsonObject data) throws AppServer.Failure {
		int mapId = AppServer.number(data, "mapId", -1);
		String type = AppServer.string(data, "poiType");
		JsonArray pois = server.seed.getAsJsonObject("pois").getAsJsonArray(String.valueOf(mapId));
		JsonArray list = new JsonArray();
		if (pois != null) {
			for (JsonElement poi : pois) {
				if (type == null || type.equals(AppServer.string(poi.getAsJsonObject(), "poiType"))) {
					list.add(poi);
				}
			}
		}
		JsonObject response = new JsonObject();
		response.add("poiList", list);
		return response;
	}
}
