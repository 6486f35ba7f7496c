/*
 * Captures Request<OrgListRequest> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.OrgListRequest;

class OrgListRequestToken extends TypeToken<Request<OrgListRequest>> {

	OrgListRequestToken(Request<?> r) {
	}
}
