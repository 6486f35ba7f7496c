/*
 * Gson type token capturing Request<AppUser>, so Gson keeps the generic argument.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class UserRegisterRequestToken extends TypeToken<Request<AppUser>> {

	UserRegisterRequestToken(Request<?> r) {
	}
}
