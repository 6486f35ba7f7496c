package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class AppUserRequestToken22 extends TypeToken<Request<AppUser>> {

	AppUserRequestToken22(Request<?> r) {
	}
}
