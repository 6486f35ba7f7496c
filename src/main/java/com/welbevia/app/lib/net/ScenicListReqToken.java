/*
 * Captures Request<ScenicListReq> so Gson keeps the payload type through erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.scenic.ScenicListReq;

class ScenicListReqToken extends TypeToken<Request<ScenicListReq>> {

	ScenicListReqToken(Request<?> r) {
	}
}
