/*
 * Captures Request<DownloadResReq> so Gson sees the payload's concrete type despite erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DownloadResReq;

class DownloadResRequestToken extends TypeToken<Request<DownloadResReq>> {

	DownloadResRequestToken(Request<?> r) {
	}
}
