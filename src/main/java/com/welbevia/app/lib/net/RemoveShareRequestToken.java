/*
 * Captures Request<RemoveShareRequest>, keeping the payload type available to Gson at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.RemoveShareRequest;

class RemoveShareRequestToken extends TypeToken<Request<RemoveShareRequest>> {

	RemoveShareRequestToken(Request<?> r) {
	}
}
