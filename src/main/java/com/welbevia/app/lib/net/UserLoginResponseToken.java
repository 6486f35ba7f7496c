/*
 * Gson type token capturing Response<AppUser>, keeping the generic argument erasure would drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class UserLoginResponseToken extends TypeToken<Response<AppUser>> {

	UserLoginResponseToken(Request<?> r) {
	}
}
