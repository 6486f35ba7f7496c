/*
 * Captures Request<AppUser> so Gson serializes or parses the AppUser payload by type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class CheckUserNameRequestToken extends TypeToken<Request<AppUser>> {

	CheckUserNameRequestToken(Request<?> r) {
	}
}
