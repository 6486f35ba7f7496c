/*
 * Captures Response<DownloadResRsp>; Gson parses the reply's data field as DownloadResRsp.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.DownloadResRsp;

class DownloadResResponseToken extends TypeToken<Response<DownloadResRsp>> {

	DownloadResResponseToken(Request<?> r) {
	}
}
