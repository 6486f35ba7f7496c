/*
 * Captures Request<POIRequest> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.POIRequest;

class POIRequestToken extends TypeToken<Request<POIRequest>> {

	POIRequestToken(Request<?> r) {
	}
}
