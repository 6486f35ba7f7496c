/*
 * Captures Request<POIListRequest> so Gson knows the payload's concrete type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.POIListRequest;

class POIListRequestToken extends TypeToken<Request<POIListRequest>> {

	POIListRequestToken(Request<?> r) {
	}
}
