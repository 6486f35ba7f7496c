package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindUserRequest;

class BindUserRequestToken3 extends TypeToken<Request<BindUserRequest>> {

	BindUserRequestToken3(Request<?> r) {
	}
}
