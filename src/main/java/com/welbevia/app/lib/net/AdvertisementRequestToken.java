/*
 * Captures Request<AdvertisementReq> so Gson handles the request with its payload type intact.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.AdvertisementReq;

class AdvertisementRequestToken extends TypeToken<Request<AdvertisementReq>> {

	AdvertisementRequestToken(Request<?> r) {
	}
}
