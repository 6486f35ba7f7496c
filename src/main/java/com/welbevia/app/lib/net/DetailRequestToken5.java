package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class DetailRequestToken5 extends TypeToken<Request<DetailReq>> {

	DetailRequestToken5(Request<?> r) {
	}
}
