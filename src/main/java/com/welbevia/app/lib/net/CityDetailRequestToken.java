/*
 * Captures Request<DetailReq>, keeping the DetailReq payload type available to Gson at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class CityDetailRequestToken extends TypeToken<Request<DetailReq>> {

	CityDetailRequestToken(Request<?> r) {
	}
}
