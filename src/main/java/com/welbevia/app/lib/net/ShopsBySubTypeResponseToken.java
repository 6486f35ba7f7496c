/*
 * Captures Response<List<Shop>>, letting Gson parse each element of the data list as Shop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.shop.Shop;
import java.util.List;

class ShopsBySubTypeResponseToken extends TypeToken<Response<List<Shop>>> {

	ShopsBySubTypeResponseToken(Request<?> r) {
	}
}
