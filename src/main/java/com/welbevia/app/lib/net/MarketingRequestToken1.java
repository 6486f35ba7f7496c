package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.MarketingReq;

class MarketingRequestToken1 extends TypeToken<Request<MarketingReq>> {

	MarketingRequestToken1(Request<?> r) {
	}
}
