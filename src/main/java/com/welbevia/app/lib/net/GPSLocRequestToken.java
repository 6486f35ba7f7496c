/*
 * Captures Request<GPSLoc> so Gson handles the GPSLoc payload by its type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.GPSLoc;

class GPSLocRequestToken extends TypeToken<Request<GPSLoc>> {

	GPSLocRequestToken(Request<?> r) {
	}
}
