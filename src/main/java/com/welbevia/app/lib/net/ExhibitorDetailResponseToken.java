/*
 * Captures Response<ShopDetail>, the same generic type that ShopDetailResponseToken captures.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;

class ExhibitorDetailResponseToken extends TypeToken<Response<ShopDetail>> {

	ExhibitorDetailResponseToken(Request<?> r) {
	}
}
