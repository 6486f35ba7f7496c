/*
 * Captures Response<Void>, a reply typed with status and message and carrying no data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class ResetPasswordResponseToken extends TypeToken<Response<Void>> {

	ResetPasswordResponseToken(Request<?> r) {
	}
}
