// The replacement app server's mall actions (getFeaturedMalls, getShopDetail, getChainStoreDetail),
// answered from the seed's "malls" (featured mall ids per city) and "shops" (malls, chain stores
// and their branches: a branch names its chain store in chainId and its online store in mallId),
// with the shared photos of each place (shares, placeId) as its on-site photos.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ShopActions {

	private static final int PAGE_SIZE = 10;

	private final AppServer server;

	ShopActions(AppServer server) {
		this.server = server;
		server.on("getFeaturedMalls", this::getFeaturedMalls);
		server.on("getShopDetail", this::getShopDetail);
		server.on("getChainStoreDetail", this::getChainStoreDetail);
	}

	/** MarketingResp{marketingList} of MarketingReq{cityId (0: every city), startPage, pageSize} */
	private Object getFeaturedMalls(JsonObject data) throws AppServer.Failure {
		int cityId = AppServer.number(data, "cityId", 0);
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> city : server.seed.getAsJsonObject("malls").entrySet()) {
			if (cityId != 0 && !city.getKey().equals(String.valueOf(cityId))) {
				continue;
			}
			for (JsonElement id : city.getValue().getAsJsonArray()) {
				JsonObject shop = shop(id.getAsInt());
				JsonObject mall = new JsonObject();
				mall.addProperty("id", id.getAsInt());
				mall.addProperty("type", "CHAIN_STORE");
				for (String field : new String[] { "name", "addr", "imgUrl", "startNum", "price", "lat", "lon" }) {
					mall.add(field, shop.get(field));
				}
				list.add(mall);
			}
		}
		int pageSize = AppServer.number(data, "pageSize", 0);
		JsonObject response = new JsonObject();
		response.add("marketingList", AppServer.page(list, AppServer.number(data, "startPage", 1),
				pageSize > 0 ? pageSize : PAGE_SIZE));
		return response;
	}

	/** ShopDetail of DetailReq{id}: the shop, its photos, the other branches of its chain store */
	private Object getShopDetail(JsonObject data) throws AppServer.Failure {
		JsonObject shop = shop(AppServer.number(data, "id", -1));
		JsonObject detail = shop.deepCopy();
		detail.remove("chainId");
		detail.add("founds", founds(shop));
		detail.add("otherShops", branches(shop.has("chainId") ? shop.get("chainId").getAsInt() : -1,
				shop.get("id").getAsInt()));
		return detail;
	}

	/** OrgDetail of DetailReq{id}: the chain store (or mall), its photos and its branches */
	private Object getChainStoreDetail(JsonObject data) throws AppServer.Failure {
		JsonObject shop = shop(AppServer.number(data, "id", -1));
		JsonObject detail = new JsonObject();
		detail.add("id", shop.get("id"));
		detail.add("scenicName", shop.get("name"));
		detail.add("imagePath", shop.get("imageUrlList"));
		detail.add("starNum", shop.get("startNum"));
		detail.add("address", shop.get("address"));
		detail.add("desc", shop.get("desc"));
		detail.addProperty("price", shop.get("price").getAsString());
		detail.add("lat", shop.get("lat"));
		detail.add("lon", shop.get("lon"));
		detail.add("founds", founds(shop));
		detail.add("subShops", branches(shop.get("id").getAsInt(), -1));
		return detail;
	}

	private JsonObject shop(int id) throws AppServer.Failure {
		JsonObject shop = server.findById("shops", id);
		if (shop == null) {
			throw new AppServer.Failure("failed", "unknown shop id: " + id);
		}
		return shop;
	}

	/** Shop{id, name, address, lat, lon, imageUrlList} of every branch of a chain store but one */
	private JsonArray branches(int chainId, int except) {
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> city : server.seed.getAsJsonObject("shops").entrySet()) {
			for (JsonElement e : city.getValue().getAsJsonArray()) {
				JsonObject shop = e.getAsJsonObject();
				if (shop.has("chainId") && shop.get("chainId").getAsInt() == chainId && shop.get("id").getAsInt() != except) {
					JsonObject branch = new JsonObject();
					for (String field : new String[] { "id", "name", "address", "lat", "lon", "imageUrlList" }) {
						branch.add(field, shop.get(field));
					}
					list.add(branch);
				}
			}
		}
		return list;
	}

	/** the seed's photos shared at the place and not removed (UserImage fields) */
	private JsonArray founds(JsonObject shop) {
		JsonArray list = new JsonArray();
		for (JsonElement e : server.seed.getAsJsonArray("shares")) {
			JsonObject share = server.share(e.getAsJsonObject().get("id").getAsInt()); // null once removed
			if (share != null && share.get("placeId").getAsInt() == shop.get("id").getAsInt()) {
				list.add(share);
			}
		}
		return list;
	}
}
