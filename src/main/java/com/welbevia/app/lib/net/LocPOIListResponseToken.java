/*
 * Captures Response<LocPOIListResponse> so Gson builds the reply's data field as that type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocPOIListResponse;

class LocPOIListResponseToken extends TypeToken<Response<LocPOIListResponse>> {

	LocPOIListResponseToken(Request<?> r) {
	}
}
