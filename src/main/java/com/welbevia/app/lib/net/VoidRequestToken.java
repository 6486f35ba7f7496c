/*
 * Gson type token capturing Request<Void>, a request that carries no payload.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidRequestToken extends TypeToken<Request<Void>> {

	VoidRequestToken(Request<?> r) {
	}
}
