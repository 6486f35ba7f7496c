// Replacement app server, messages and connectivity area: setLocal (the language a device's user
// reads, sent when the app is back online) is kept on the device's record.
package stubs.server;

import com.google.gson.JsonObject;

import stubs.server.AppServer.Failure;

class MsgActions {

	MsgActions(AppServer server) {
		server.on("setLocal", data -> {
			String local = AppServer.text(data, "local");
			JsonObject device = server.devices().get(String.valueOf(AppServer.number(data, "userUUID", -1)));
			if (device == null) {
				throw new Failure("failed", "unknown userUUID");
			}
			device.addProperty("local", local);
			return local;
		});
	}
}
