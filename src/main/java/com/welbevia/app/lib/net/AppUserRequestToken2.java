package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class AppUserRequestToken2 extends TypeToken<Request<AppUser>> {

	AppUserRequestToken2(Request<?> r) {
	}
}
