/*
 * Captures Request<Integer>, a request carrying one Integer as its payload.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class MapInfoRequestToken extends TypeToken<Request<Integer>> {

	MapInfoRequestToken(Request<?> r) {
	}
}
