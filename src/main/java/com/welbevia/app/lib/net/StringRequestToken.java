/*
 * Captures Request<String>, a request whose payload is a single string.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringRequestToken extends TypeToken<Request<String>> {

	StringRequestToken(Request<?> r) {
	}
}
