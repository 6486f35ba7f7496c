/*
 * Captures Response<Void>, a reply typed with no data payload, only status and message.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class BindPushInfoResponseToken extends TypeToken<Response<Void>> {

	BindPushInfoResponseToken(Request<?> r) {
	}
}
