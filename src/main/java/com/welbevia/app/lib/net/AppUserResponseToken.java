/*
 * Captures Response<AppUser>; Gson parses the reply's data field as AppUser.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class AppUserResponseToken extends TypeToken<Response<AppUser>> {

	AppUserResponseToken(Request<?> r) {
	}
}
