/*
 * Captures Request<SharedListRequest>, keeping the payload type available to Gson at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.SharedListRequest;

class SharedListRequestToken extends TypeToken<Request<SharedListRequest>> {

	SharedListRequestToken(Request<?> r) {
	}
}
