/*
 * Captures Response<Location>; Gson parses the reply's data field as Location.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.Location;

class LocationResponseToken extends TypeToken<Response<Location>> {

	LocationResponseToken(Request<?> r) {
	}
}
