/*
 * Captures Request<Comment> so Gson serializes the Comment payload with its type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.comment.Comment;

class CommentRequestToken extends TypeToken<Request<Comment>> {

	CommentRequestToken(Request<?> r) {
	}
}
