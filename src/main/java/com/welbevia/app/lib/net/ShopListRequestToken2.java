package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ShopListRequest;

class ShopListRequestToken2 extends TypeToken<Request<ShopListRequest>> {

	ShopListRequestToken2(Request<?> r) {
	}
}
