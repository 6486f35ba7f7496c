package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindUserRequest;

class BindUserRequestToken2 extends TypeToken<Request<BindUserRequest>> {

	BindUserRequestToken2(Request<?> r) {
	}
}
