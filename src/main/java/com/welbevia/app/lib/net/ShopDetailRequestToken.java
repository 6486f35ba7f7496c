/*
 * Captures Request<DetailReq>, the type shared by the detail request tokens.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class ShopDetailRequestToken extends TypeToken<Request<DetailReq>> {

	ShopDetailRequestToken(Request<?> r) {
	}
}
