/*
 * Captures Response<OrgListResponse>; Gson parses the reply's data field as OrgListResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.OrgListResponse;

class OrgListResponseToken extends TypeToken<Response<OrgListResponse>> {

	OrgListResponseToken(Request<?> r) {
	}
}
