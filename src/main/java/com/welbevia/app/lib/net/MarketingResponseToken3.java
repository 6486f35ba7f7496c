package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.MarketingResp;

class MarketingResponseToken3 extends TypeToken<Response<MarketingResp>> {

	MarketingResponseToken3(Request<?> r) {
	}
}
