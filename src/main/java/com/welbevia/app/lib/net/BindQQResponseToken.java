/*
 * Captures Response<Void>, a reply whose meaning lies in its status and message alone.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class BindQQResponseToken extends TypeToken<Response<Void>> {

	BindQQResponseToken(Request<?> r) {
	}
}
