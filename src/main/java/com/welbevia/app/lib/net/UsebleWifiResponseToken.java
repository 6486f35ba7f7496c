/*
 * Gson type token capturing Response<UsebleWifiResponse>, so Gson keeps the generic argument
 * erasure would drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.UsebleWifiResponse;

class UsebleWifiResponseToken extends TypeToken<Response<UsebleWifiResponse>> {

	UsebleWifiResponseToken(Request<?> r) {
	}
}
