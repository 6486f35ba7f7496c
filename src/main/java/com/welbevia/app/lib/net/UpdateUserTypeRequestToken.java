/*
 * Gson type token capturing Request<AppUser>, keeping the generic argument erasure would drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.AppUser;

class UpdateUserTypeRequestToken extends TypeToken<Request<AppUser>> {

	UpdateUserTypeRequestToken(Request<?> r) {
	}
}
