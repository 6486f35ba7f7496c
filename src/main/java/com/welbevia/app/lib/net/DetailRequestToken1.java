package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class DetailRequestToken1 extends TypeToken<Request<DetailReq>> {

	DetailRequestToken1(Request<?> r) {
	}
}
