/*
 * Captures Request<POIListByTypeRequest>, keeping the payload type available to Gson at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.POIListByTypeRequest;

class POIListByTypeRequestToken extends TypeToken<Request<POIListByTypeRequest>> {

	POIListByTypeRequestToken(Request<?> r) {
	}
}
