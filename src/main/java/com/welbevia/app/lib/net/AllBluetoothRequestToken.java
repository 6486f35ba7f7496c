/*
 * Captures Request<Integer>, giving Gson a request whose payload is one Integer.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class AllBluetoothRequestToken extends TypeToken<Request<Integer>> {

	AllBluetoothRequestToken(Request<?> r) {
	}
}
