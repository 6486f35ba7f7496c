/*
 * Captures Request<BindUserRequest>, the same generic type that several other bind tokens capture.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindUserRequest;

class BindQQRequestToken extends TypeToken<Request<BindUserRequest>> {

	BindQQRequestToken(Request<?> r) {
	}
}
