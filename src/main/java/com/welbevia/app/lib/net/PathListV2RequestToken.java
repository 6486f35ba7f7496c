/*
 * Captures Request<PathListV2Request> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.PathListV2Request;

class PathListV2RequestToken extends TypeToken<Request<PathListV2Request>> {

	PathListV2RequestToken(Request<?> r) {
	}
}
