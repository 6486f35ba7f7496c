/*
 * Captures Response<Integer>; the reply's data field is parsed as an Integer.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class IntegerResponseToken extends TypeToken<Response<Integer>> {

	IntegerResponseToken(Request<?> r) {
	}
}
