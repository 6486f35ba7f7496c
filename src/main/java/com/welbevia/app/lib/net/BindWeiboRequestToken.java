/*
 * Captures Request<BindUserRequest> for Gson, with the payload type kept despite erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindUserRequest;

class BindWeiboRequestToken extends TypeToken<Request<BindUserRequest>> {

	BindWeiboRequestToken(Request<?> r) {
	}
}
