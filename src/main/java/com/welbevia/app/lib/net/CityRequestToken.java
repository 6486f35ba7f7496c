/*
 * Captures Request<CityReq>, handing Gson the payload type that erasure would drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.city.CityReq;

class CityRequestToken extends TypeToken<Request<CityReq>> {

	CityRequestToken(Request<?> r) {
	}
}
