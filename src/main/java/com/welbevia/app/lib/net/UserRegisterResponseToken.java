/*
 * Gson type token capturing Response<String>, keeping the erased generic argument.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class UserRegisterResponseToken extends TypeToken<Response<String>> {

	UserRegisterResponseToken(Request<?> r) {
	}
}
