/*
 * Gson type token capturing Response<String>, a generic type erasure would otherwise lose.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class UUIDHandlerResponseToken extends TypeToken<Response<String>> {

	UUIDHandlerResponseToken(Request<?> r) {
	}
}
