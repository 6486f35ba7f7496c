/*
 * Captures Response<ShopDetail>; Gson parses the reply's data field as ShopDetail.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;

class ShopDetailResponseToken extends TypeToken<Response<ShopDetail>> {

	ShopDetailResponseToken(Request<?> r) {
	}
}
