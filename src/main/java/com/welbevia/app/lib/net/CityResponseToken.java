/*
 * Captures Response<City>; Gson builds the reply's data field as City.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.City;

class CityResponseToken extends TypeToken<Response<City>> {

	CityResponseToken(Request<?> r) {
	}
}
