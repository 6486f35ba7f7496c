/*
 * Captures Request<CurrentCityRequest>, keeping the payload type visible to Gson at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.CurrentCityRequest;

class CurrentCityRequestToken extends TypeToken<Request<CurrentCityRequest>> {

	CurrentCityRequestToken(Request<?> r) {
	}
}
