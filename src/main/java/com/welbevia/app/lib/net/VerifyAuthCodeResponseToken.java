/*
 * Gson type token capturing Response<Void>, a reply that carries no data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VerifyAuthCodeResponseToken extends TypeToken<Response<Void>> {

	VerifyAuthCodeResponseToken(Request<?> r) {
	}
}
