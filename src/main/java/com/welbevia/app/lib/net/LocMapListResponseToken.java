/*
 * Captures Response<MapListResponse>; Gson parses the reply's data field as MapListResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.MapListResponse;

class LocMapListResponseToken extends TypeToken<Response<MapListResponse>> {

	LocMapListResponseToken(Request<?> r) {
	}
}
