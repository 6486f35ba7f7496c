package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class DetailRequestToken2 extends TypeToken<Request<DetailReq>> {

	DetailRequestToken2(Request<?> r) {
	}
}
