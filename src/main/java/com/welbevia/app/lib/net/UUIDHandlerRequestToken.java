/*
 * Captures Request<UserIdentifier> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.UserIdentifier;

class UUIDHandlerRequestToken extends TypeToken<Request<UserIdentifier>> {

	UUIDHandlerRequestToken(Request<?> r) {
	}
}
