/*
 * Captures Response<LocCurrentCityResponse>; Gson parses the reply's data field as that type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocCurrentCityResponse;

class CurrentCityResponseToken extends TypeToken<Response<LocCurrentCityResponse>> {

	CurrentCityResponseToken(Request<?> r) {
	}
}
