/*
 * Captures Request<BindUserRequest> so Gson knows the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindUserRequest;

class BindUserRequestToken extends TypeToken<Request<BindUserRequest>> {

	BindUserRequestToken(Request<?> r) {
	}
}
