/*
 * Captures Response<SharedListResponse>; Gson parses the reply's data field as SharedListResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.SharedListResponse;

class SharedListResponseToken extends TypeToken<Response<SharedListResponse>> {

	SharedListResponseToken(Request<?> r) {
	}
}
