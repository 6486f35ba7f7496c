// Replacement for the app server's photo upload to the square (multipart POST
// /o2o/uploadFoundImg.action: files upload and thumb, text parts desc, nickName, userUuid, macAddr,
// lon, lat, [orgId]): stores the share in AppServer's shares (newest listed first) and serves its
// two images under /images/shares/ (the app sends PNG bytes in files named .jpg).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SquareUploads {

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

	private final AppServer app;
	/** /images/shares/<file> -> bytes */
	private final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<>());

	SquareUploads(AppServer app, HttpServer server) {
		this.app = app;
		server.createContext("/o2o/uploadFoundImg.action", this::upload);
		server.createContext("/images/shares/", this::image);
	}

	private void upload(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = "POST".equals(exchange.getRequestMethod()) ? parts(exchange) : null;
		if (parts == null || !parts.containsKey("upload") || !parts.containsKey("thumb")) {
			Servers.send(exchange, 400, "text/plain;charset=UTF-8", "multipart upload and thumb expected".getBytes(StandardCharsets.UTF_8));
			return;
		}
		JsonObject share = new JsonObject();
		synchronized (app) {
			int id = app.shares.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
			share.addProperty("id", id);
			for (String field : new String[] { "nickName", "desc", "macAddr", "userUuid" }) {
				share.addProperty(field, text(parts, field));
			}
			share.addProperty("imagePath", "/images/shares/" + id + ".jpg");
			share.addProperty("thumbPath", "/images/shares/" + id + "-thumb.jpg");
			share.addProperty("lat", parts.containsKey("lat") ? Double.parseDouble(text(parts, "lat")) : 0);
			share.addProperty("lon", parts.containsKey("lon") ? Double.parseDouble(text(parts, "lon")) : 0);
			share.addProperty("praiseNum", 0);
			share.addProperty("placeId", parts.containsKey("orgId") ? Integer.parseInt(text(parts, "orgId")) : -1);
			images.put(share.get("imagePath").getAsString(), parts.get("upload"));
			images.put(share.get("thumbPath").getAsString(), parts.get("thumb"));
			app.shares.put(id, share);
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("status", "ok");
		reply.add("data", share);
		Servers.send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		byte[] image = images.get(exchange.getRequestURI().getPath());
		if (image == null) {
			Servers.send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			Servers.send(exchange, 200, image.length > 0 && image[0] == (byte) 0x89 ? "image/png" : "image/jpeg", image);
		}
	}

	private static String text(Map<String, byte[]> parts, String name) {
		byte[] value = parts.get(name);
		return value == null ? null : new String(value, StandardCharsets.UTF_8);
	}

	/** the parts of a multipart/form-data body by name, null if it is not one */
	private static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int at = type == null || !type.startsWith("multipart/form-data") ? -1 : type.indexOf("boundary=");
		if (at < 0) {
			return null;
		}
		byte[] delimiter = ("\r\n--" + type.substring(at + 9).split(";")[0].replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		byte[] read = exchange.getRequestBody().readAllBytes();
		byte[] body = new byte[read.length + 2];
		body[0] = '\r';
		body[1] = '\n';
		System.arraycopy(read, 0, body, 2, read.length);
		Map<String, byte[]> parts = new HashMap<>();
		int start = indexOf(body, delimiter, 0);
		while (start >= 0 && start + delimiter.length + 2 <= body.length && body[start + delimiter.length] != '-') {
			int head = start + delimiter.length + 2;
			int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
			int next = content < 0 ? -1 : indexOf(body, delimiter, content + 4);
			if (next < 0) {
				return null;
			}
			Matcher name = NAME.matcher(new String(body, head, content - head, StandardCharsets.UTF_8));
			if (name.find()) {
				parts.put(name.group(1), Arrays.copyOfRange(body, content + 4, next));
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
}
