// Replacement for the two shop servers the app calls, run on 127.0.0.1 for the start command and
// the tests. Server 1, a shop API at /mobile/index.php?act=..&op=.., reached as 203.0.113.10:8082:
// replies {code, datas}, errors as datas.error (buy_step1's at the top, where the app reads it).
// Server 2, a mall API at /shopping/app/*.htm (POST, Gson replies), reached as shop.example,
// www2.shop.example, www2.shop-service.example and www2.mall.example. One store behind both: goods,
// carts, addresses and orders, seeded from stubs/host/data/shop.json and kept as later calls change
// them. Server 2 knows users by the app server's user id (its user_login.htm asks
// AppServer.shopLogin); server 1's login key is never set by the app, so it accepts any key and
// serves the member who last logged in on server 2 (0 before).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

	/** a refused request: server 1 answers datas.error, server 2 an error reply */
	static class Refused extends Exception {
		Refused(String message) {
			super(message);
		}
	}

	private static final String[] STATES = { "已取消", "待付款", "待发货", "待收货", "已完成" }; // order_state 0,10,20,30,40

	private final Gson gson = new Gson();
	private final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
	private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
	private final JsonArray areas;
	private final JsonObject invoice;
	private final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
	private final Map<Integer, JsonObject> cartLines = new LinkedHashMap<>(); // cart_id -> {user, goods_id, count}
	private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
	private int member; // server 1's member: the user of the last login on server 2
	private int nextId = 1001;
	private HttpServer shopNc, mall;

	ShopServer(File dataDir) throws IOException {
		JsonObject seed = Servers.json(new File(dataDir, "shop.json"));
		index(seed.getAsJsonArray("stores"), "id", stores);
		index(seed.getAsJsonArray("goods"), "id", goods);
		index(seed.getAsJsonArray("addresses"), "address_id", addresses);
		areas = seed.getAsJsonArray("areas");
		invoice = seed.getAsJsonObject("invoice");
	}

	private static void index(JsonArray list, String key, Map<Integer, JsonObject> into) {
		for (JsonElement e : list) {
			into.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
		}
	}

	void start() throws IOException {
		shopNc = Servers.httpServer();
		shopNc.createContext("/mobile/index.php", exchange -> answer(exchange, true));
		Servers.run(shopNc);
		mall = Servers.httpServer();
		mall.createContext("/shopping/app/", exchange -> answer(exchange, false));
		Servers.run(mall);
	}

	/** server 1, http://127.0.0.1:port */
	public String shopNcUrl() {
		return "http://127.0.0.1:" + shopNc.getAddress().getPort();
	}

	/** server 2, http://127.0.0.1:port */
	public String mallUrl() {
		return "http://127.0.0.1:" + mall.getAddress().getPort();
	}

	// ---- state for tests ----

	/** puts an app user straight into the app server (as the account actions would) and returns its id */
	public static int addUser(String cellphone, String password, int id) {
		JsonObject user = new JsonObject();
		user.addProperty("id", id);
		user.addProperty("cellphone", cellphone);
		user.addProperty("password", password);
		user.addProperty("userName_3rd_pt", cellphone);
		user.addProperty("password_3rd_pt", password);
		synchronized (Servers.app()) {
			Servers.app().users.put(cellphone, user);
		}
		return id;
	}

	/** puts goods in a user's cart as add_goods_cart.htm does */
	public synchronized void addToCart(int user, int goodsId, int count) throws Refused {
		addToCart(user, goods(String.valueOf(goodsId)), count);
	}

	/** an order of a user, made as save_order.htm makes it from one goods line of the cart; its id */
	public synchronized int order(int user, int goodsId, int count) throws Refused {
		addToCart(user, goodsId, count);
		Map<String, String> p = new LinkedHashMap<>();
		p.put("user_id", String.valueOf(user));
		p.put("store_id", goods.get(goodsId).get("store_id").getAsString());
		return ((JsonObject) mall("save_order.htm", p)).get("order_id").getAsInt();
	}

	// (the tests run in another class loader: state goes to them as plain Java values and JSON text)

	/** a user's cart: goods id -> count */
	public synchronized Map<Integer, Integer> cart(int user) {
		Map<Integer, Integer> cart = new LinkedHashMap<>();
		for (JsonObject line : lines(user)) {
			cart.put(line.get("goods_id").getAsInt(), line.get("count").getAsInt());
		}
		return cart;
	}

	/** a user's orders as JSON text {id, order_sn, pay_sn, store_id, order_state, amount, goods, ..}, oldest first */
	public synchronized List<String> orders(int user) {
		List<String> list = new ArrayList<>();
		for (JsonObject order : ordersOf(user)) {
			list.add(order.toString());
		}
		return list;
	}

	/** the true_name of each of a member's addresses on server 1 */
	public synchronized List<String> addresses(int user) {
		List<String> list = new ArrayList<>();
		for (JsonObject address : addressesOf(user)) {
			list.add(address.get("true_name").getAsString());
		}
		return list;
	}

	private List<JsonObject> lines(int user) {
		List<JsonObject> list = new ArrayList<>();
		for (Map.Entry<Integer, JsonObject> line : cartLines.entrySet()) {
			if (line.getValue().get("user").getAsInt() == user) {
				JsonObject copy = line.getValue().deepCopy();
				copy.addProperty("cart_id", line.getKey());
				list.add(copy);
			}
		}
		return list;
	}

	private List<JsonObject> ordersOf(int user) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject order : orders.values()) {
			if (order.get("user").getAsInt() == user) {
				list.add(order);
			}
		}
		return list;
	}

	private List<JsonObject> addressesOf(int user) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject address : addresses.values()) {
			if (address.get("member").getAsInt() == user) {
				list.add(address);
			}
		}
		return list;
	}

	// ---- HTTP ----

	private void answer(HttpExchange exchange, boolean server1) throws IOException {
		Map<String, String> p = Servers.params(exchange.getRequestURI().getRawQuery(),
				new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String path = exchange.getRequestURI().getPath();
		String type = "application/json;charset=UTF-8";
		String body;
		int code = 200;
		synchronized (this) {
			if (server1) {
				String action = p.get("act") + "/" + p.get("op");
				JsonObject reply = new JsonObject();
				try {
					if ("goods/goods_body".equals(action)) {
						type = "text/html;charset=UTF-8";
						JsonObject g = goods(p.get("goods_id"));
						body = "<html><head><meta charset=\"UTF-8\"></head><body><h3>" + g.get("name").getAsString()
								+ "</h3><p>" + g.get("body").getAsString() + "</p></body></html>";
						Servers.send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
						return;
					}
					reply.addProperty("code", 200);
					reply.add("datas", shopNc(action, p));
				} catch (Refused | RuntimeException e) {
					JsonObject error = new JsonObject();
					error.addProperty("error", e instanceof Refused ? e.getMessage() : "参数错误: " + e);
					reply.addProperty("code", 400);
					if ("member_buy/buy_step1".equals(action)) {
						// the one reply whose error the app reads at the top, after its datas fail to parse
						reply.add("datas", new JsonArray());
						reply.add("error", error.get("error"));
					} else {
						reply.add("datas", error);
					}
				}
				body = gson.toJson(reply);
			} else {
				try {
					if (!"POST".equals(exchange.getRequestMethod())) {
						throw new Refused("POST only");
					}
					body = gson.toJson(mall(path.substring(path.lastIndexOf('/') + 1), p));
				} catch (Refused | RuntimeException e) {
					code = e instanceof Refused ? 400 : 500;
					type = "text/plain;charset=UTF-8";
					body = "error: " + e.getMessage();
				}
			}
		}
		Servers.send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	// ---- server 1 ----

	private JsonElement shopNc(String action, Map<String, String> p) throws Refused {
		switch (action) {
		case "goods/goods_list": {
			JsonArray list = new JsonArray();
			for (JsonObject g : goods.values()) {
				if (p.get("gc_id") == null || p.get("gc_id").equals(g.get("gc_id").getAsString())) {
					list.add(ncGoods(g));
				}
			}
			return paged("goods_list", list, p);
		}
		case "goods/goods_detail": {
			JsonObject g = goods(p.get("goods_id"));
			JsonObject info = ncGoods(g);
			info.add("goods_storage", g.get("storage"));
			info.add("goods_salenum", g.get("salenum"));
			info.add("goods_collect", g.get("collect"));
			JsonObject store = stores.get(g.get("store_id").getAsInt());
			JsonArray images = g.getAsJsonArray("photos");
			StringBuilder joined = new StringBuilder();
			for (JsonElement image : images) {
				joined.append(joined.length() == 0 ? "" : ",").append(image.getAsString());
			}
			JsonArray commend = new JsonArray();
			for (JsonObject other : goods.values()) {
				if (other != g && other.get("store_id").equals(g.get("store_id"))) {
					commend.add(ncGoods(other));
				}
			}
			JsonObject storeInfo = new JsonObject();
			storeInfo.add("store_id", store.get("id"));
			storeInfo.add("store_name", store.get("name"));
			JsonObject datas = new JsonObject();
			datas.add("goods_info", info);
			datas.addProperty("goods_image", joined.toString());
			datas.add("mansong_info", store.get("mansong"));
			datas.add("goods_commend_list", commend);
			datas.add("spec_list", new JsonArray());
			datas.add("store_info", storeInfo);
			datas.add("gift_array", new JsonArray());
			return datas;
		}
		case "member_cart/cart_add":
			addToCart(member, goods(p.get("goods_id")), number(p, "quantity", 1));
			return one();
		case "member_buy/buy_step1":
			return buyStep1(p);
		case "member_buy/change_address": {
			JsonObject datas = new JsonObject();
			JsonObject content = new JsonObject();
			boolean offpay = true;
			for (String storeId : text(p, "freight_hash").split(",")) {
				JsonObject store = stores.get(Integer.parseInt(storeId));
				content.add(storeId, store.get("freight"));
				offpay &= store.get("offpay").getAsBoolean();
			}
			datas.addProperty("allow_offpay", offpay ? "1" : "0");
			datas.addProperty("offpay_hash", text(p, "city_id") + ":" + text(p, "area_id") + ":" + offpay);
			datas.addProperty("offpay_hash_batch", text(p, "freight_hash"));
			datas.add("content", content);
			return datas;
		}
		case "member_buy/buy_step2":
			return buyStep2(p);
		case "member_address/address_list": {
			JsonArray list = new JsonArray();
			for (JsonObject a : addressesOf(member)) {
				list.add(a);
			}
			JsonObject datas = new JsonObject();
			datas.add("address_list", list);
			return datas;
		}
		case "member_address/address_info": {
			JsonObject datas = new JsonObject();
			datas.add("address_info", address(p.get("address_id")));
			return datas;
		}
		case "member_address/address_edit":
			fillAddress(address(p.get("address_id")), p);
			return one();
		case "member_address/address_add": {
			JsonObject a = new JsonObject();
			a.addProperty("address_id", nextId++);
			a.addProperty("member", member);
			a.addProperty("is_default", addressesOf(member).isEmpty());
			fillAddress(a, p);
			addresses.put(a.get("address_id").getAsInt(), a);
			JsonObject datas = new JsonObject();
			datas.addProperty("address_id", a.get("address_id").getAsString());
			return datas;
		}
		case "member_address/address_del":
			addresses.remove(address(p.get("address_id")).get("address_id").getAsInt());
			return one();
		case "member_address/area_list": {
			JsonArray list = new JsonArray();
			for (JsonElement e : areas) {
				if (e.getAsJsonObject().get("area_parent_id").getAsString().equals(text(p, "area_id"))) {
					list.add(e);
				}
			}
			JsonObject datas = new JsonObject();
			datas.add("area_list", list);
			return datas;
		}
		case "member_order/order_list":
			return orderList(p);
		default:
			throw new Refused("没有这个接口: " + action);
		}
	}

	private static JsonElement one() {
		return new com.google.gson.JsonPrimitive("1");
	}

	private JsonObject ncGoods(JsonObject g) {
		JsonObject o = new JsonObject();
		o.addProperty("goods_id", g.get("id").getAsString());
		o.add("goods_name", g.get("name"));
		o.addProperty("goods_price", g.get("price").getAsString());
		o.addProperty("goods_marketprice", g.get("marketprice").getAsString());
		o.add("goods_image_url", g.getAsJsonArray("photos").get(0));
		return o;
	}

	/** cart_id "line|count,.." of cart lines (ifcart 1) or "goods_id|count,.." (buy now) -> [{goods, count, cart_id}] */
	private List<JsonObject> buyLines(Map<String, String> p) throws Refused {
		boolean ifCart = "1".equals(p.get("ifcart"));
		List<JsonObject> lines = new ArrayList<>();
		for (String item : text(p, "cart_id").split(",")) {
			String[] parts = item.split("\\|");
			JsonObject line = new JsonObject();
			if (ifCart) {
				JsonObject cartLine = cartLines.get(Integer.parseInt(parts[0].trim()));
				if (cartLine == null || cartLine.get("user").getAsInt() != member) {
					throw new Refused("购物车中没有这件商品");
				}
				line.addProperty("cart_id", Integer.parseInt(parts[0].trim()));
				line.add("goods_id", cartLine.get("goods_id"));
				line.add("count", cartLine.get("count"));
			} else {
				line.addProperty("goods_id", goods(parts[0].trim()).get("id").getAsInt());
				line.addProperty("count", parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1);
			}
			lines.add(line);
		}
		return lines;
	}

	/** store id -> its lines, in the order the stores first appear */
	private Map<Integer, List<JsonObject>> byStore(List<JsonObject> lines) {
		Map<Integer, List<JsonObject>> result = new LinkedHashMap<>();
		for (JsonObject line : lines) {
			int store = goods.get(line.get("goods_id").getAsInt()).get("store_id").getAsInt();
			result.computeIfAbsent(store, k -> new ArrayList<>()).add(line);
		}
		return result;
	}

	private int total(List<JsonObject> lines) {
		int total = 0;
		for (JsonObject line : lines) {
			total += goods.get(line.get("goods_id").getAsInt()).get("price").getAsInt() * line.get("count").getAsInt();
		}
		return total;
	}

	private JsonObject buyStep1(Map<String, String> p) throws Refused {
		JsonObject cartList = new JsonObject();
		StringBuilder storeIds = new StringBuilder();
		boolean offpay = true;
		for (Map.Entry<Integer, List<JsonObject>> e : byStore(buyLines(p)).entrySet()) {
			JsonObject store = stores.get(e.getKey());
			JsonArray list = new JsonArray();
			for (JsonObject line : e.getValue()) {
				JsonObject g = ncGoods(goods.get(line.get("goods_id").getAsInt()));
				g.addProperty("goods_num", line.get("count").getAsString());
				g.addProperty("premiums", "false");
				list.add(g);
			}
			JsonObject entry = new JsonObject();
			entry.add("store_name", store.get("name"));
			entry.add("goods_list", list);
			entry.add("store_voucher_list", new JsonArray());
			entry.add("store_mansong_rule_list", store.get("mansong"));
			entry.addProperty("store_goods_total", String.valueOf(total(e.getValue())));
			cartList.add(String.valueOf(e.getKey()), entry);
			storeIds.append(storeIds.length() == 0 ? "" : ",").append(e.getKey());
			offpay &= store.get("offpay").getAsBoolean();
		}
		JsonObject address = new JsonObject(); // none yet: an empty object
		for (JsonObject a : addressesOf(member)) {
			if (address.size() == 0 || a.get("is_default").getAsBoolean()) {
				address = a;
			}
		}
		JsonObject datas = new JsonObject();
		datas.add("address_info", address);
		datas.addProperty("freight_hash", storeIds.toString());
		datas.addProperty("vat_hash", "vat:" + storeIds);
		datas.add("inv_info", invoice);
		datas.addProperty("ifshow_offpay", String.valueOf(offpay));
		datas.add("store_cart_list", cartList);
		return datas;
	}

	/** one order per store, all under one pay_sn; lines bought from the cart leave it */
	private JsonObject buyStep2(Map<String, String> p) throws Refused {
		JsonObject address = address(p.get("address_id"));
		List<JsonObject> lines = buyLines(p);
		String paySn = String.valueOf(System.currentTimeMillis() * 10 + nextId % 10);
		boolean offline = "offline".equals(p.get("pay_name"));
		for (Map.Entry<Integer, List<JsonObject>> e : byStore(lines).entrySet()) {
			JsonObject store = stores.get(e.getKey());
			int amount = total(e.getValue());
			JsonObject mansong = store.getAsJsonObject("mansong");
			if (mansong.get("price").getAsInt() > 0 && amount >= mansong.get("price").getAsInt()) {
				amount -= mansong.get("discount").getAsInt();
			}
			JsonObject order = newOrder(member, e.getKey(), e.getValue(), amount + store.get("freight").getAsInt(), offline ? 20 : 10);
			order.addProperty("pay_sn", paySn);
			order.add("address_id", address.get("address_id"));
			order.addProperty("invoice_id", p.get("invoice_id"));
		}
		for (JsonObject line : lines) {
			if (line.has("cart_id")) {
				cartLines.remove(line.get("cart_id").getAsInt());
			}
		}
		JsonObject datas = new JsonObject();
		datas.addProperty("pay_sn", paySn);
		return datas;
	}

	/** the member's order groups (by pay_sn), newest first, page curpage of page */
	private JsonObject orderList(Map<String, String> p) {
		Map<String, JsonObject> groups = new LinkedHashMap<>();
		List<JsonObject> mine = new ArrayList<>(ordersOf(member));
		Collections.reverse(mine);
		for (JsonObject order : mine) {
			JsonObject group = groups.get(order.get("pay_sn").getAsString());
			if (group == null) {
				group = new JsonObject();
				group.add("pay_sn", order.get("pay_sn"));
				group.add("add_time", order.get("add_time"));
				group.addProperty("pay_amount", 0);
				group.add("order_list", new JsonArray());
				groups.put(order.get("pay_sn").getAsString(), group);
			}
			int state = order.get("order_state").getAsInt();
			JsonObject o = new JsonObject();
			o.add("order_id", order.get("id"));
			o.add("order_sn", order.get("order_sn"));
			o.add("store_name", stores.get(order.get("store_id").getAsInt()).get("name"));
			o.addProperty("state_desc", STATES[state / 10]);
			o.add("order_amount", order.get("amount"));
			o.addProperty("if_cancel", state == 10);
			o.addProperty("if_receive", state == 30);
			group.getAsJsonArray("order_list").add(o);
			if (state == 10) {
				group.addProperty("pay_amount", group.get("pay_amount").getAsInt() + order.get("amount").getAsInt());
			}
		}
		JsonArray list = new JsonArray();
		groups.values().forEach(list::add);
		return paged("order_group_list", list, p);
	}

	/** datas of page curpage (of page items) of a list under its key, with page_total */
	private static JsonObject paged(String key, JsonArray list, Map<String, String> p) {
		int page = Math.max(1, number(p, "page", 10));
		JsonObject datas = new JsonObject();
		datas.add(key, AppServer.page(list, number(p, "curpage", 1), page));
		datas.addProperty("page_total", (list.size() + page - 1) / page);
		return datas;
	}

	private JsonObject address(String id) throws Refused {
		JsonObject a = id == null || !id.matches("\\d+") ? null : addresses.get(Integer.parseInt(id));
		if (a == null || a.get("member").getAsInt() != member) {
			throw new Refused("收货地址不存在");
		}
		return a;
	}

	private void fillAddress(JsonObject a, Map<String, String> p) throws Refused {
		for (String field : new String[] { "true_name", "mob_phone", "city_id", "area_id", "area_info", "address" }) {
			a.addProperty(field, text(p, field));
		}
		a.addProperty("tel_phone", p.getOrDefault("tel_phone", ""));
	}

	// ---- server 2 ----

	private Object mall(String page, Map<String, String> p) throws Refused {
		JsonObject reply = new JsonObject();
		switch (page) {
		case "user_login.htm": {
			int id = Servers.app().shopLogin(p.get("username"), p.get("password"));
			if (id != -1) {
				member = id;
			}
			reply.addProperty("result", id != -1 ? "ok" : "error");
			reply.addProperty("userId", id);
			return reply;
		}
		case "goods.htm": {
			JsonObject g = goods(p.get("id"));
			reply.add("id", g.get("id"));
			reply.add("goods_name", g.get("name"));
			reply.add("goods_photos", g.get("photos"));
			reply.addProperty("goods_price", g.get("price").getAsString());
			reply.addProperty("goods_current_price", g.get("marketprice").getAsString());
			reply.add("goods_salenum", g.get("salenum"));
			reply.add("goods_inventory", g.get("storage"));
			reply.add("goods_details", g.get("body"));
			reply.add("goods_class_id", g.get("gc_id"));
			reply.add("spec_list", new JsonArray());
			return reply;
		}
		case "goods_list.htm": {
			int store = number(p, "store_id", -1);
			JsonArray list = new JsonArray();
			for (JsonObject g : goods.values()) {
				if (g.get("store_id").getAsInt() == store) {
					JsonObject o = new JsonObject();
					o.add("id", g.get("id"));
					o.add("goods_name", g.get("name"));
					o.add("goods_main_photo", g.getAsJsonArray("photos").get(0));
					o.addProperty("goods_price", g.get("price").getAsString());
					o.addProperty("goods_current_price", g.get("marketprice").getAsString());
					o.add("goods_salenum", g.get("salenum"));
					list.add(o);
				}
			}
			JsonArray slice = new JsonArray();
			int begin = Math.max(0, number(p, "beginCount", 0));
			for (int i = begin; i < list.size() && slice.size() < number(p, "maxCount", 10); i++) {
				slice.add(list.get(i));
			}
			reply.addProperty("code", String.valueOf(stores.containsKey(store)));
			reply.add("goods_list", slice);
			return reply;
		}
		case "add_goods_cart.htm":
			addToCart(user(p), goods(p.get("id")), number(p, "count", 1));
			return "ok";
		case "goods_cart_view.htm": {
			JsonArray list = new JsonArray();
			for (JsonObject line : lines(user(p))) {
				JsonObject g = goods.get(line.get("goods_id").getAsInt());
				JsonObject o = new JsonObject();
				o.add("goodsCart_id", line.get("cart_id"));
				o.add("count", line.get("count"));
				o.add("goods_id", g.get("id"));
				o.add("goods_name", g.get("name"));
				o.add("goods_photos", g.get("photos"));
				o.add("goods_price", g.get("price"));
				list.add(o);
			}
			reply.add("cart", list);
			return reply;
		}
		case "remove_goods_cart.htm":
			if (cartLines.remove(number(p, "cart_id", -1)) == null) {
				throw new Refused("no such cart line");
			}
			return "ok";
		case "save_order.htm": {
			int user = user(p);
			int store = number(p, "store_id", -1);
			List<JsonObject> lines = new ArrayList<>();
			for (JsonObject line : lines(user)) {
				if (goods.get(line.get("goods_id").getAsInt()).get("store_id").getAsInt() == store) {
					lines.add(line);
					cartLines.remove(line.get("cart_id").getAsInt());
				}
			}
			if (lines.isEmpty()) {
				throw new Refused("the cart holds no goods of store " + store);
			}
			JsonObject order = newOrder(user, store, lines, total(lines) + number(p, "ship_price", 0), 10);
			order.addProperty("pay_sn", order.get("order_sn").getAsString());
			for (String field : new String[] { "addr_id", "invoiceType", "transport", "msg", "coupon_id" }) {
				order.addProperty(field, p.get(field));
			}
			reply.addProperty("result", "ok");
			reply.add("order_id", order.get("id"));
			return reply;
		}
		case "order_view.htm": {
			JsonArray list = new JsonArray();
			for (JsonObject order : ordersOf(user(p))) {
				JsonObject o = new JsonObject();
				o.add("id", order.get("id"));
				o.add("order_id", order.get("order_sn"));
				o.add("add_time", order.get("add_time"));
				o.add("order_status", order.get("order_state"));
				o.addProperty("state_info", STATES[order.get("order_state").getAsInt() / 10]);
				o.add("totalPrice", order.get("amount"));
				JsonArray items = new JsonArray();
				for (JsonElement e : order.getAsJsonArray("goods")) {
					JsonObject g = goods.get(e.getAsJsonObject().get("goods_id").getAsInt());
					JsonObject item = e.getAsJsonObject().deepCopy();
					item.add("goods_name", g.get("name"));
					item.add("goods_photos", g.get("photos"));
					items.add(item);
				}
				o.add("goods", items);
				list.add(o);
			}
			reply.add("orders", list);
			return reply;
		}
		case "order_delete.htm": {
			JsonObject order = orders.get(number(p, "order_id", -1));
			if (order == null || order.get("user").getAsInt() != user(p)) {
				throw new Refused("no such order");
			}
			orders.remove(order.get("id").getAsInt());
			return "ok";
		}
		default:
			throw new Refused("no such page: " + page);
		}
	}

	/** the user_id of a server 2 request: a user of the app server */
	private int user(Map<String, String> p) throws Refused {
		int id = number(p, "user_id", -1);
		synchronized (Servers.app()) {
			for (JsonObject user : Servers.app().users.values()) {
				if (user.get("id").getAsInt() == id) {
					return id;
				}
			}
		}
		throw new Refused("unknown user: " + p.get("user_id"));
	}

	// ---- the store ----

	private JsonObject goods(String id) throws Refused {
		JsonObject g = id == null || !id.trim().matches("\\d+") ? null : goods.get(Integer.parseInt(id.trim()));
		if (g == null) {
			throw new Refused("商品不存在");
		}
		return g;
	}

	/** the same goods already in the cart gets the count added */
	private void addToCart(int user, JsonObject g, int count) throws Refused {
		if (count < 1) {
			throw new Refused("数量不正确");
		}
		for (JsonObject line : cartLines.values()) {
			if (line.get("user").getAsInt() == user && line.get("goods_id").equals(g.get("id"))) {
				line.addProperty("count", line.get("count").getAsInt() + count);
				return;
			}
		}
		JsonObject line = new JsonObject();
		line.addProperty("user", user);
		line.add("goods_id", g.get("id"));
		line.addProperty("count", count);
		cartLines.put(nextId++, line);
	}

	private JsonObject newOrder(int user, int store, List<JsonObject> lines, int amount, int state) {
		JsonObject order = new JsonObject();
		int id = nextId++;
		order.addProperty("id", id);
		order.addProperty("order_sn", "SN" + id);
		order.addProperty("user", user);
		order.addProperty("store_id", store);
		order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.addProperty("order_state", state);
		order.addProperty("amount", amount);
		JsonArray items = new JsonArray();
		for (JsonObject line : lines) {
			JsonObject item = new JsonObject();
			item.add("goods_id", line.get("goods_id"));
			item.add("count", line.get("count"));
			item.add("goods_price", goods.get(line.get("goods_id").getAsInt()).get("price"));
			items.add(item);
		}
		order.add("goods", items);
		orders.put(id, order);
		return order;
	}

	private static int number(Map<String, String> p, String name, int absent) {
		String value = p.get(name);
		return value == null || value.trim().isEmpty() ? absent : Integer.parseInt(value.trim());
	}

	private static String text(Map<String, String> p, String name) throws Refused {
		String value = p.get(name);
		if (value == null || value.trim().isEmpty() || "null".equals(value.trim())) {
			throw new Refused(name + " 不能为空");
		}
		return value.trim();
	}
}
