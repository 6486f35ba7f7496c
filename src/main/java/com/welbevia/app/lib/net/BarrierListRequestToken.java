/*
 * Captures Request<Integer>, a request whose payload is a single Integer value.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class BarrierListRequestToken extends TypeToken<Request<Integer>> {

	BarrierListRequestToken(Request<?> r) {
	}
}
