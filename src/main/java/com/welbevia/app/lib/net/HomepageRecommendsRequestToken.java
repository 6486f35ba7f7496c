/*
 * Captures Request<MarketingReq>, handing Gson the payload type that erasure would drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.MarketingReq;

class HomepageRecommendsRequestToken extends TypeToken<Request<MarketingReq>> {

	HomepageRecommendsRequestToken(Request<?> r) {
	}
}
