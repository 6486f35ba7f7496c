/*
 * Captures Response<LocSearchOrgResponse> so Gson parses the reply's data field as that type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocSearchOrgResponse;

class LocSearchOrgResponseToken extends TypeToken<Response<LocSearchOrgResponse>> {

	LocSearchOrgResponseToken(Request<?> r) {
	}
}
