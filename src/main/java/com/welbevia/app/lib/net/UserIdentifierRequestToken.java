/*
 * Gson type token capturing Request<UserIdentifier>, keeping the generic argument erasure would
 * drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.UserIdentifier;

class UserIdentifierRequestToken extends TypeToken<Request<UserIdentifier>> {

	UserIdentifierRequestToken(Request<?> r) {
	}
}
