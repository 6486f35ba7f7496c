/*
 * Captures Request<Integer>, a request whose payload is a single Integer.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class IntegerRequestToken extends TypeToken<Request<Integer>> {

	IntegerRequestToken(Request<?> r) {
	}
}
