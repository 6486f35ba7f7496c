/*
 * Gson type token capturing Request<Measurement>, keeping the generic argument that erasure would
 * drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Measurement;

class UsebleWifiRequestToken extends TypeToken<Request<Measurement>> {

	UsebleWifiRequestToken(Request<?> r) {
	}
}
