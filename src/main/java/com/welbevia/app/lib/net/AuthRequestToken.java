/*
 * Captures Request<AuthRequest> so Gson keeps the AuthRequest payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.router.AuthRequest;

class AuthRequestToken extends TypeToken<Request<AuthRequest>> {

	AuthRequestToken(Request<?> r) {
	}
}
