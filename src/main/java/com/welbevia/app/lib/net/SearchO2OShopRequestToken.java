/*
 * Captures Request<SearchO2OShopReq>, so Gson knows the payload's concrete type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.SearchO2OShopReq;

class SearchO2OShopRequestToken extends TypeToken<Request<SearchO2OShopReq>> {

	SearchO2OShopRequestToken(Request<?> r) {
	}
}
