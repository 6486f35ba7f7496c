/*
 * Captures Response<String>, so the reply's data field is read as a string.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class LoadingPageResponseToken extends TypeToken<Response<String>> {

	LoadingPageResponseToken(Request<?> r) {
	}
}
