// The replacement app server's map actions: getOrgListByCity answers the places of a city (its scenic
// spots, with their coordinates) for the 2D map's markers.
package stubs.server;

import com.google.gson.JsonObject;

class MapActions {
	private static final int PAGE_SIZE = 20;

	MapActions(AppServer server) {
		// OrgListRequest{cityID, page (1-based)} -> OrgListResponse{orgList: Scenic[]}; empty for a city without places
		server.on("getOrgListByCity", data -> {
			JsonObject response = new JsonObject();
			response.add("orgList", AppServer.page(server.perCity("scenics", AppServer.number(data, "cityID", -1)),
					AppServer.number(data, "page", 1), PAGE_SIZE));
			return response;
		});
	}
}
