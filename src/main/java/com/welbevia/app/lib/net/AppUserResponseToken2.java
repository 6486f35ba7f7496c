package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class AppUserResponseToken2 extends TypeToken<Response<AppUser>> {

	AppUserResponseToken2(Request<?> r) {
	}
}
