/*
 * Captures Request<ShopListRequest> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ShopListRequest;

class ShopsBySubTypeRequestToken extends TypeToken<Request<ShopListRequest>> {

	ShopsBySubTypeRequestToken(Request<?> r) {
	}
}
