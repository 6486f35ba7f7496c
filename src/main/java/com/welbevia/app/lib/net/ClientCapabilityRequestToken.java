/*
 * Captures Request<ClientCapabilityRequest> so Gson keeps the payload type through erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.ClientCapabilityRequest;

class ClientCapabilityRequestToken extends TypeToken<Request<ClientCapabilityRequest>> {

	ClientCapabilityRequestToken(Request<?> r) {
	}
}
