/*
 * Captures Request<CityListRequest> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.CityListRequest;

class CityListRequestToken extends TypeToken<Request<CityListRequest>> {

	CityListRequestToken(Request<?> r) {
	}
}
