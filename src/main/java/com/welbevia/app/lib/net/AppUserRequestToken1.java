package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class AppUserRequestToken1 extends TypeToken<Request<AppUser>> {

	AppUserRequestToken1(Request<?> r) {
	}
}
