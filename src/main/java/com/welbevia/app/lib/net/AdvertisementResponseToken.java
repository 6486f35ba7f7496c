/*
 * Captures Response<List<Advertisement>>, letting Gson build each element of the data list as
 * Advertisement.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.Advertisement;
import java.util.List;

class AdvertisementResponseToken extends TypeToken<Response<List<Advertisement>>> {

	AdvertisementResponseToken(Request<?> r) {
	}
}
