/*
 * Captures Request<MarketingReq> so Gson keeps the MarketingReq payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.MarketingReq;

class GuessYouLikesRequestToken extends TypeToken<Request<MarketingReq>> {

	GuessYouLikesRequestToken(Request<?> r) {
	}
}
