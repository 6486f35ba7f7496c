/*
 * Captures Request<AppUser> so Gson handles the AppUser payload by its type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class AppUserRequestToken extends TypeToken<Request<AppUser>> {

	AppUserRequestToken(Request<?> r) {
	}
}
