// Scenic-tour actions of the replacement app server: scenic lists by city, scenic details (with the
// visitors' photos of the place as they now stand) and the comments on an organisation (a scenic's
// orgId), seeded from "scenics", "scenicDetails" and "comments" of the seed; comments sent are kept.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ScenicActions {

	private final AppServer server;
	private int nextCommentId = 1;

	ScenicActions(AppServer server) {
		this.server = server;
		server.on("getScenicListByCity", this::getScenicListByCity);
		server.on("getScenicDetail", this::getScenicDetail);
		server.on("getCommentList", this::getCommentList);
		server.on("comment", this::comment);
	}

	/** List<Scenic> of ScenicListReq{cityId, type (a category), startPage, pageSize} */
	private Object getScenicListByCity(JsonObject data) throws AppServer.Failure {
		int cityId = server.city(AppServer.number(data, "cityId", -1));
		String type = AppServer.string(data, "type");
		JsonArray list = new JsonArray();
		for (JsonElement e : server.perCity("scenics", cityId)) {
			if (type == null || type.equals(AppServer.string(e.getAsJsonObject(), "category"))) {
				list.add(e);
			}
		}
		return AppServer.page(list, data);
	}

	/** ScenicDetail of Scenic{id}: the scenic's record with its orgId, its scenicDetails.<id> and its photos as founds */
	private Object getScenicDetail(JsonObject data) throws AppServer.Failure {
		int id = AppServer.number(data, "id", -1);
		JsonObject scenic = server.findById("scenics", id);
		if (scenic == null) {
			throw new AppServer.Failure("failed", "unknown scenic id: " + id);
		}
		JsonObject detail = scenic.deepCopy();
		detail.add("imagePath", detail.remove("imgList"));
		detail.addProperty("orgId", orgId(id));
		JsonObject more = server.seed.getAsJsonObject("scenicDetails").getAsJsonObject(String.valueOf(id));
		if (more != null) {
			for (String key : more.keySet()) {
				detail.add(key, more.get(key).deepCopy());
			}
		}
		JsonArray founds = new JsonArray();
		for (JsonObject share : server.shares.values()) {
			if (share.has("placeId") && share.get("placeId").getAsInt() == id) {
				founds.add(share.deepCopy());
			}
		}
		detail.add("founds", founds);
		return detail;
	}

	/** List<CommentDto> of getCommentListReq{orgId, startPage, pageSize}, newest first */
	private Object getCommentList(JsonObject data) throws AppServer.Failure {
		JsonArray stored = comments(AppServer.number(data, "orgId", -1));
		JsonArray newestFirst = new JsonArray();
		for (int i = stored.size() - 1; i >= 0; i--) {
			newestFirst.add(stored.get(i));
		}
		return AppServer.page(newestFirst, data);
	}

	/** Comment{orgId, content}: kept as a CommentDto{id, content, createTime} of the organisation */
	private Object comment(JsonObject data) throws AppServer.Failure {
		int orgId = AppServer.number(data, "orgId", -1);
		String content = AppServer.text(data, "content");
		JsonObject dto = new JsonObject();
		dto.addProperty("id", nextCommentId++);
		dto.addProperty("content", content);
		dto.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		comments(orgId).add(dto);
		return null;
	}

	/** a scenic's organisation: the orgId of its scenicDetails, else the scenic's own id */
	private int orgId(int scenicId) throws AppServer.Failure {
		JsonObject more = server.seed.getAsJsonObject("scenicDetails").getAsJsonObject(String.valueOf(scenicId));
		return more == null ? scenicId : AppServer.number(more, "orgId", scenicId);
	}

	/** the comments of an organisation (a scenic's orgId); failed for an organisation no scenic has */
	private JsonArray comments(int orgId) throws AppServer.Failure {
		boolean known = false;
		for (String city : server.seed.getAsJsonObject("scenics").keySet()) {
			for (JsonElement scenic : server.seed.getAsJsonObject("scenics").getAsJsonArray(city)) {
				known |= orgId(scenic.getAsJsonObject().get("id").getAsInt()) == orgId;
			}
		}
		if (!known) {
			throw new AppServer.Failure("failed", "unknown orgId: " + orgId);
		}
		JsonObject all = server.seed.getAsJsonObject("comments");
		if (!all.has(String.valueOf(orgId))) {
			all.add(String.valueOf(orgId), new JsonArray());
		}
		return all.getAsJsonArray(String.valueOf(orgId));
	}
}
