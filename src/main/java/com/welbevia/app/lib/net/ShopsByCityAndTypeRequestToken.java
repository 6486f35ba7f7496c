/*
 * Captures Request<ShopListRequest>, the same generic type that ShopsBySubTypeRequestToken
 * captures.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ShopListRequest;

class ShopsByCityAndTypeRequestToken extends TypeToken<Request<ShopListRequest>> {

	ShopsByCityAndTypeRequestToken(Request<?> r) {
	}
}
