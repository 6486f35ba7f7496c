/*
 * Captures Response<Void>: the outcome is read from status and message, with no typed data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class CheckUserNameResponseToken extends TypeToken<Response<Void>> {

	CheckUserNameResponseToken(Request<?> r) {
	}
}
