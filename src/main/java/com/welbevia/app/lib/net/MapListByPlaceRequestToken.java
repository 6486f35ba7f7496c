/*
 * Captures Request<Scenic> so Gson keeps the Scenic payload type through erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Scenic;

class MapListByPlaceRequestToken extends TypeToken<Request<Scenic>> {

	MapListByPlaceRequestToken(Request<?> r) {
	}
}
