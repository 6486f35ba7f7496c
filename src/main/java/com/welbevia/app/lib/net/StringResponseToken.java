/*
 * Captures Response<String>; the reply's data field is parsed as a plain string.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringResponseToken extends TypeToken<Response<String>> {

	StringResponseToken(Request<?> r) {
	}
}
