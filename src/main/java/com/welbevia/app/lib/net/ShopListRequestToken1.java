package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ShopListRequest;

class ShopListRequestToken1 extends TypeToken<Request<ShopListRequest>> {

	ShopListRequestToken1(Request<?> r) {
	}
}
