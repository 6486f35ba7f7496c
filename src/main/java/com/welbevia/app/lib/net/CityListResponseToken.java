/*
 * Captures Response<String>; the reply's data field is parsed as a plain string.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class CityListResponseToken extends TypeToken<Response<String>> {

	CityListResponseToken(Request<?> r) {
	}
}
