/*
 * Captures Response<Void>, a reply typed with status and message but no data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class CommentResponseToken extends TypeToken<Response<Void>> {

	CommentResponseToken(Request<?> r) {
	}
}
