/*
 * Captures Response<MarketingResp>; Gson parses the reply's data field as MarketingResp.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.MarketingResp;

class FeaturedMallsResponseToken extends TypeToken<Response<MarketingResp>> {

	FeaturedMallsResponseToken(Request<?> r) {
	}
}
