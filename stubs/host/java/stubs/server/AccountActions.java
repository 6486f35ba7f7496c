// Account actions of the replacement app server: log in (password, SMS code, QQ/WeChat), codes,
// register, reset the password, update the profile, bind a phone, QQ or WeChat, and the
// head-portrait upload (POST /o2o/uploadHeadPortrait.action, served back under /headPortraits/).
// Users live in AppServer.users: by cellphone, or "<qq|weixin>:<openid>" for a QQ/WeChat user not
// yet bound to a phone; seeded from "users" of the seed. A code is made per phone and given back
// in getAuthCode's message: no SMS is sent.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountActions {

	/** a reply with status ok whose message carries a value and which has no data (getAuthCode's code) */
	static final class Answer extends AppServer.Failure {
		Answer(String message) {
			super("ok", message);
		}
	}

	private static final String PORTRAITS = "/headPortraits/";
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final String[] PROFILE = { "nickName", "signature", "gender", "city", "qqUserId", "qqNickName",
			"weixinUserId", "weixinNickName" };

	/** the app server's account actions (Servers starts one app server per JVM) */
	private static AccountActions instance;

	private final AppServer server;
	private final Map<String, String> codes = new HashMap<>(); // cellphone -> last code sent
	private final Set<String> verified = new HashSet<>(); // phones whose code verifyAuthCode accepted
	private final Map<String, byte[]> portraits = new LinkedHashMap<>(); // file name -> picture
	private final Random random = new Random();
	private int nextId = 1;

	AccountActions(AppServer server) {
		this.server = server;
		instance = this;
		JsonArray seeded = server.seed.getAsJsonArray("users");
		for (JsonElement e : seeded == null ? new JsonArray() : seeded) {
			store(e.getAsJsonObject().deepCopy());
		}
		server.on("getAuthCode", this::getAuthCode);
		server.on("verifyAuthCode", this::verifyAuthCode);
		server.on("checkUserName", this::checkUserName);
		server.on("userRegister", this::userRegister);
		server.on("resetPassword", this::resetPassword);
		server.on("userLogin", this::userLogin);
		server.on("userInfoUpdate", this::userInfoUpdate);
		server.on("bindCellphone", this::bindCellphone);
		server.on("bindQQ", data -> bind("qq", "qqID", data));
		server.on("bindWechat", data -> bind("weixin", "weixinID", data));
		server.contexts.put("/o2o/uploadHeadPortrait.action", this::uploadHeadPortrait);
		server.contexts.put(PORTRAITS, this::portrait);
	}

	// ---- state for tests ----

	/** the last code made for a phone and not yet used, or null */
	public static String authCode(String cellphone) {
		synchronized (instance.server) {
			return instance.codes.get(cellphone);
		}
	}

	/** the fields of the user stored under a cellphone (or "qq:"/"weixin:" openid) as text, or null */
	public static Map<String, String> user(String key) {
		synchronized (instance.server) {
			JsonObject user = instance.server.users.get(key);
			if (user == null) {
				return null;
			}
			Map<String, String> fields = new HashMap<>();
			for (Map.Entry<String, JsonElement> e : user.entrySet()) {
				fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
			}
			return fields;
		}
	}

	// ---- actions ----

	/** AppUser{procedure, cellphone, ...}: a new code for the phone, in the reply's message */
	private Object getAuthCode(JsonObject data) throws AppServer.Failure {
		String phone = AppServer.text(data, "cellphone");
		if ("resetPswd".equals(AppServer.string(data, "procedure")) && !server.users.containsKey(phone)) {
			throw new AppServer.Failure("failed", "该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		verified.remove(phone);
		throw new Answer(code);
	}

	/** VerifyAuthCodeRequest{cellphone, code}: the phone may then reset its password */
	private Object verifyAuthCode(JsonObject data) throws AppServer.Failure {
		String phone = AppServer.text(data, "cellphone");
		useCode(phone, AppServer.string(data, "code"));
		verified.add(phone);
		return null;
	}

	/** AppUser{userName, cellphone}: failed if a user has that name or phone */
	private Object checkUserName(JsonObject data) throws AppServer.Failure {
		String name = AppServer.string(data, "userName");
		if (byName(name != null ? name : AppServer.text(data, "cellphone")) != null) {
			throw new AppServer.Failure("failed", "用户已存在");
		}
		return null;
	}

	/** AppUser{userName, password, cellphone} */
	private Object userRegister(JsonObject data) throws AppServer.Failure {
		String phone = AppServer.text(data, "cellphone");
		String name = AppServer.string(data, "userName");
		if (server.users.containsKey(phone) || byName(name) != null) {
			throw new AppServer.Failure("failed", "用户已存在");
		}
		JsonObject user = new JsonObject();
		user.addProperty("userName", name != null ? name : phone);
		user.addProperty("cellphone", phone);
		user.addProperty("password", AppServer.text(data, "password"));
		store(user);
		return null;
	}

	/** ResetPasswordRequest{cellphone, password}, after verifyAuthCode accepted the phone's code */
	private Object resetPassword(JsonObject data) throws AppServer.Failure {
		String phone = AppServer.text(data, "cellphone");
		JsonObject user = server.users.get(phone);
		if (user == null || !verified.remove(phone)) {
			throw new AppServer.Failure("failed", user == null ? "用户不存在" : "验证码未验证");
		}
		user.addProperty("password", AppServer.text(data, "password"));
		return null;
	}

	/** LoginInfo{loginType normal|fast|thirdParty, ...} -> AppUser */
	private Object userLogin(JsonObject data) throws AppServer.Failure {
		String type = AppServer.string(data, "loginType");
		JsonObject user;
		if ("thirdParty".equals(type)) {
			String platform = AppServer.text(data, "t3dPartyType");
			String openid = AppServer.text(data, "t3dPartyUserId");
			user = byThirdParty(platform, openid);
			if (user == null) { // first sign-in through this account: a new user
				user = new JsonObject();
				user.addProperty("nickName", AppServer.string(data, "t3dPartyName"));
				user.addProperty(platform + "UserId", openid);
				user.addProperty(platform + "NickName", AppServer.string(data, "t3dPartyName"));
				store(user);
			}
		} else if ("fast".equals(type)) {
			String phone = AppServer.text(data, "cellphone");
			useCode(phone, AppServer.string(data, "verifyCode"));
			user = server.users.get(phone);
		} else {
			String phone = AppServer.string(data, "cellphone");
			user = byName(phone != null ? phone : AppServer.text(data, "username"));
			String password = user == null ? null : AppServer.string(user, "password");
			if (user != null && (password == null || !password.equals(AppServer.string(data, "password")))) {
				throw new AppServer.Failure("failed", "密码错误");
			}
		}
		if (user == null) {
			throw new AppServer.Failure("failed", "用户不存在");
		}
		return withoutPassword(user);
	}

	/** AppUser{id, nickName, signature, gender, city, qq*, weixin*}: the given fields replace the stored ones */
	private Object userInfoUpdate(JsonObject data) throws AppServer.Failure {
		JsonObject user = byId(AppServer.number(data, "id", -1));
		for (String field : PROFILE) {
			if (AppServer.string(data, field) != null) {
				user.addProperty(field, AppServer.string(data, field));
			}
		}
		return null;
	}

	/** BindUserRequest{cellphone, verifyCode, idType, qqID|weixinID}: the phone goes to that account -> AppUser */
	private Object bindCellphone(JsonObject data) throws AppServer.Failure {
		String phone = AppServer.text(data, "cellphone");
		useCode(phone, AppServer.string(data, "verifyCode"));
		String type = AppServer.string(data, "idType");
		String openid = AppServer.string(data, "qq".equals(type) ? "qqID" : "weixinID");
		JsonObject user = openid == null || openid.isEmpty() ? server.users.get(phone) : byThirdParty(type, openid);
		JsonObject owner = server.users.get(phone);
		if (user == null || owner != null && owner != user) {
			throw new AppServer.Failure("failed", user == null ? "没有要绑定的账号" : "该手机号已绑定其他账号");
		}
		server.users.values().remove(user);
		user.addProperty("cellphone", phone);
		server.users.put(phone, user);
		return withoutPassword(user);
	}

	/** BindUserRequest{cellphone, qqID|weixinID, nickName}: the QQ or WeChat account goes to the phone's user */
	private Object bind(String platform, String idField, JsonObject data) throws AppServer.Failure {
		JsonObject user = server.users.get(AppServer.text(data, "cellphone"));
		String openid = AppServer.text(data, idField);
		JsonObject other = byThirdParty(platform, openid);
		if (user == null || other != null && other != user) {
			throw new AppServer.Failure("failed", user == null ? "用户不存在" : "该账号已绑定其他用户");
		}
		user.addProperty(platform + "UserId", openid);
		user.addProperty(platform + "NickName", AppServer.string(data, "nickName"));
		return null;
	}

	// ---- head portrait ----

	/** multipart upload (picture), imgType, userUuid, userId: kept and set as the user's headPortraitUrl */
	private void uploadHeadPortrait(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = "POST".equals(exchange.getRequestMethod()) ? multipart(exchange) : null;
		String reply;
		int status = 400;
		synchronized (server) {
			JsonObject user = null;
			try {
				user = parts == null || !parts.containsKey("userId") ? null
						: byId(Integer.parseInt(new String(parts.get("userId"), StandardCharsets.UTF_8).trim()));
			} catch (AppServer.Failure | NumberFormatException e) {
				// answered below as a bad request
			}
			if (user == null || parts.get("upload") == null || parts.get("upload").length == 0) {
				reply = "upload and a known userId needed";
			} else {
				String name = "head" + user.get("id").getAsInt() + "-" + (portraits.size() + 1) + ".png";
				portraits.put(name, parts.get("upload"));
				user.addProperty("headPortraitUrl", PORTRAITS + name);
				reply = PORTRAITS + name;
				status = 200;
			}
		}
		Servers.send(exchange, status, "text/plain;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	/** GET /headPortraits/<name> */
	private void portrait(HttpExchange exchange) throws IOException {
		byte[] picture;
		synchronized (server) {
			picture = portraits.get(exchange.getRequestURI().getPath().substring(PORTRAITS.length()));
		}
		if (picture == null) {
			Servers.send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			Servers.send(exchange, 200, "image/png", picture);
		}
	}

	/** the parts of a multipart/form-data body by name, or null if it isn't one */
	private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0) {
			return null;
		}
		String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] read = exchange.getRequestBody().readAllBytes();
		byte[] body = new byte[read.length + 2];
		body[0] = '\r';
		body[1] = '\n';
		System.arraycopy(read, 0, body, 2, read.length);
		Map<String, byte[]> parts = new LinkedHashMap<>();
		for (int start = indexOf(body, delimiter, 0); start >= 0;) {
			int from = start + delimiter.length + 2; // past the CRLF after the delimiter
			int next = indexOf(body, delimiter, from);
			if (next < 0) {
				break;
			}
			String part = new String(body, from, next - from, StandardCharsets.ISO_8859_1);
			int blank = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(blank < 0 ? "" : part.substring(0, blank));
			if (name.find()) {
				parts.put(name.group(1), Arrays.copyOfRange(body, from + blank + 4, next));
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---- users ----

	/** keeps a user under its key, with an id and the shop login (userName_3rd_pt, password_3rd_pt) */
	private void store(JsonObject user) {
		if (!user.has("id")) {
			user.addProperty("id", nextId);
		}
		nextId = Math.max(nextId, user.get("id").getAsInt() + 1);
		if (!user.has("userName_3rd_pt")) {
			user.addProperty("userName_3rd_pt", "app" + user.get("id").getAsInt());
			user.addProperty("password_3rd_pt", Long.toHexString(random.nextLong()));
		}
		String phone = AppServer.string(user, "cellphone");
		String key = phone != null ? phone
				: user.has("qqUserId") ? "qq:" + AppServer.string(user, "qqUserId")
						: "weixin:" + AppServer.string(user, "weixinUserId");
		server.users.put(key, user);
	}

	private void useCode(String phone, String code) throws AppServer.Failure {
		if (code == null || !code.equals(codes.get(phone))) {
			throw new AppServer.Failure("failed", "验证码错误");
		}
		codes.remove(phone);
	}

	/** the user with this cellphone or user name, or null */
	private JsonObject byName(String name) {
		for (JsonObject user : server.users.values()) {
			if (name != null && (name.equals(AppServer.string(user, "cellphone"))
					|| name.equals(AppServer.string(user, "userName")))) {
				return user;
			}
		}
		return null;
	}

	private JsonObject byThirdParty(String platform, String openid) {
		for (JsonObject user : server.users.values()) {
			if (openid.equals(AppServer.string(user, platform + "UserId"))) {
				return user;
			}
		}
		return null;
	}

	private JsonObject byId(int id) throws AppServer.Failure {
		for (JsonObject user : server.users.values()) {
			if (user.get("id").getAsInt() == id) {
				return user;
			}
		}
		throw new AppServer.Failure("failed", "用户不存在");
	}

	private static JsonObject withoutPassword(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		return copy;
	}
}
