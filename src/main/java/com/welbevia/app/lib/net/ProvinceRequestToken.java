/*
 * Captures Request<Province> so Gson handles the Province payload by its type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Province;

class ProvinceRequestToken extends TypeToken<Request<Province>> {

	ProvinceRequestToken(Request<?> r) {
	}
}
