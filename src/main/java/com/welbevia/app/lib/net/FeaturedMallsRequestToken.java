/*
 * Captures Request<MarketingReq>, a type shared with the other marketing request tokens.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.MarketingReq;

class FeaturedMallsRequestToken extends TypeToken<Request<MarketingReq>> {

	FeaturedMallsRequestToken(Request<?> r) {
	}
}
