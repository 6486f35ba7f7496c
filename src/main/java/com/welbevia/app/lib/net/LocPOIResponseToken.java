/*
 * Captures Response<LocPOIResponse>; Gson parses the reply's data field as LocPOIResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocPOIResponse;

class LocPOIResponseToken extends TypeToken<Response<LocPOIResponse>> {

	LocPOIResponseToken(Request<?> r) {
	}
}
