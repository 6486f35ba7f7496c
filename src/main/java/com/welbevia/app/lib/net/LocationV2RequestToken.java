/*
 * Captures Request<Measurement> so Gson keeps the Measurement payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Measurement;

class LocationV2RequestToken extends TypeToken<Request<Measurement>> {

	LocationV2RequestToken(Request<?> r) {
	}
}
