/*
 * Captures Request<LoginInfo> so Gson handles the LoginInfo payload by its type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.LoginInfo;

class LoginInfoRequestToken extends TypeToken<Request<LoginInfo>> {

	LoginInfoRequestToken(Request<?> r) {
	}
}
