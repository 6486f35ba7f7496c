/*
 * Gson type token capturing Response<Void>, keeping the erased generic argument.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken extends TypeToken<Response<Void>> {

	VoidResponseToken(Request<?> r) {
	}
}
