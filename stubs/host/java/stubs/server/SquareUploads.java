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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class SquareUploads {

	private final AppServer app;
	/** /images/shares/<file> -> bytes */
	private final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<>());

	SquareUploads(AppServer app, HttpServer server) {
		this.app = app;
		server.createContext("/o2o/uploadFoundImg.action", this::upload);
		server.createContext("/images/shares/", this::image);
	}

	private void upload(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = Multipart.parts(exchange);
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
}
