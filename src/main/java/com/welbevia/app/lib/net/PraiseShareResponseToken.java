/*
 * Captures Response<Void>, a reply typed with status and message and no data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class PraiseShareResponseToken extends TypeToken<Response<Void>> {

	PraiseShareResponseToken(Request<?> r) {
	}
}
