package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.MarketingReq;

class MarketingRequestToken3 extends TypeToken<Request<MarketingReq>> {

	MarketingRequestToken3(Request<?> r) {
	}
}
