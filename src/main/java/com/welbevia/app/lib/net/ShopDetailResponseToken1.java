package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;

class ShopDetailResponseToken1 extends TypeToken<Response<ShopDetail>> {

	ShopDetailResponseToken1(Request<?> r) {
	}
}
