/*
 * Captures Response<LocationV2>; Gson parses the reply's data field as LocationV2.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.LocationV2;

class LocationV2ResponseToken extends TypeToken<Response<LocationV2>> {

	LocationV2ResponseToken(Request<?> r) {
	}
}
