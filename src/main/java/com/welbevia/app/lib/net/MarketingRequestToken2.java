package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.MarketingReq;

class MarketingRequestToken2 extends TypeToken<Request<MarketingReq>> {

	MarketingRequestToken2(Request<?> r) {
	}
}
