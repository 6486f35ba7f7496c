/*
 * Captures Response<AuthResponseData>; Gson parses the reply's data field as AuthResponseData.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.router.AuthResponseData;

class AuthResponseToken extends TypeToken<Response<AuthResponseData>> {

	AuthResponseToken(Request<?> r) {
	}
}
