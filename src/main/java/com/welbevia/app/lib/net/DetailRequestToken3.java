package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class DetailRequestToken3 extends TypeToken<Request<DetailReq>> {

	DetailRequestToken3(Request<?> r) {
	}
}
