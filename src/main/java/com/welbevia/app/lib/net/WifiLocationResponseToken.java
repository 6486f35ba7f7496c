/*
 * Gson type token capturing Response<LocationV2>, keeping the generic argument erasure would drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.LocationV2;

class WifiLocationResponseToken extends TypeToken<Response<LocationV2>> {

	WifiLocationResponseToken(Request<?> r) {
	}
}
