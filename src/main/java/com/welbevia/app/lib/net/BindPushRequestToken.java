/*
 * Captures Request<BindPushRequest>, keeping the payload type for Gson despite generic erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BindPushRequest;

class BindPushRequestToken extends TypeToken<Request<BindPushRequest>> {

	BindPushRequestToken(Request<?> r) {
	}
}
