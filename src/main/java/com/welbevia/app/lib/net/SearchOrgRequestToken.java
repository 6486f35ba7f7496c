/*
 * Captures Request<SearchOrgRequest> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.SearchOrgRequest;

class SearchOrgRequestToken extends TypeToken<Request<SearchOrgRequest>> {

	SearchOrgRequestToken(Request<?> r) {
	}
}
