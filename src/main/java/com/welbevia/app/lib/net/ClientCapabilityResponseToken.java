/*
 * Captures Response<ClientCapabilityResponse>, letting Gson parse the reply's data field as
 * ClientCapabilityResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.ClientCapabilityResponse;

class ClientCapabilityResponseToken extends TypeToken<Response<ClientCapabilityResponse>> {

	ClientCapabilityResponseToken(Request<?> r) {
	}
}
