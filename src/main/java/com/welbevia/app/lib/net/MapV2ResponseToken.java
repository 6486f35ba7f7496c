/*
 * Captures Response<MapV2>; Gson parses the reply's data field as MapV2.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.MapV2;

class MapV2ResponseToken extends TypeToken<Response<MapV2>> {

	MapV2ResponseToken(Request<?> r) {
	}
}
