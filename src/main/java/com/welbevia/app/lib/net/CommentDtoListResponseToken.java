/*
 * Captures Response<List<CommentDto>>, so Gson builds each element of the data list as CommentDto.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.comment.CommentDto;
import java.util.List;

class CommentDtoListResponseToken extends TypeToken<Response<List<CommentDto>>> {

	CommentDtoListResponseToken(Request<?> r) {
	}
}
