/*
 * Gson type token capturing Response<String>, so Gson keeps the generic argument.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class UpdateUserTypeResponseToken extends TypeToken<Response<String>> {

	UpdateUserTypeResponseToken(Request<?> r) {
	}
}
