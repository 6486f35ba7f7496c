/*
 * Captures Request<BindUserRequest>, giving Gson the concrete payload type that generics erase.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindUserRequest;

class BindWechatRequestToken extends TypeToken<Request<BindUserRequest>> {

	BindWechatRequestToken(Request<?> r) {
	}
}
