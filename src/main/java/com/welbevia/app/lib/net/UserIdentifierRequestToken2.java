package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.UserIdentifier;

class UserIdentifierRequestToken2 extends TypeToken<Request<UserIdentifier>> {

	UserIdentifierRequestToken2(Request<?> r) {
	}
}
