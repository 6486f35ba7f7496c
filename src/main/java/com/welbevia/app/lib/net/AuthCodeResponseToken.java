/*
 * Captures Response<Void>, a reply typed to carry no data payload, only status and message.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class AuthCodeResponseToken extends TypeToken<Response<Void>> {

	AuthCodeResponseToken(Request<?> r) {
	}
}
