/*
 * Captures Response<POIListResponse>; Gson parses the reply's data field as POIListResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.POIListResponse;

class POIListResponseToken extends TypeToken<Response<POIListResponse>> {

	POIListResponseToken(Request<?> r) {
	}
}
