/*
 * Gson type token capturing Request<WifiLocationRequest>, keeping the generic argument erasure
 * would otherwise drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.WifiLocationRequest;

class WifiLocationRequestToken extends TypeToken<Request<WifiLocationRequest>> {

	WifiLocationRequestToken(Request<?> r) {
	}
}
