package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.MarketingResp;

class MarketingResponseToken1 extends TypeToken<Response<MarketingResp>> {

	MarketingResponseToken1(Request<?> r) {
	}
}
