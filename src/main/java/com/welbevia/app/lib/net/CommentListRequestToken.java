/*
 * Captures Request<getCommentListReq> so Gson keeps that payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class CommentListRequestToken extends TypeToken<Request<getCommentListReq>> {

	CommentListRequestToken(Request<?> r) {
	}
}
