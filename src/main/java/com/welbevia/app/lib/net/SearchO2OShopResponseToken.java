/*
 * Captures Response<SearchO2OShopRsp>; Gson parses the reply's data field as SearchO2OShopRsp.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.SearchO2OShopRsp;

class SearchO2OShopResponseToken extends TypeToken<Response<SearchO2OShopRsp>> {

	SearchO2OShopResponseToken(Request<?> r) {
	}
}
