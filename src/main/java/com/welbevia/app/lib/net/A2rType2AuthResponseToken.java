/*
 * Captures Response<R2SAuthRspData> so Gson parses the reply's data field as R2SAuthRspData.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.router.R2SAuthRspData;

class A2rType2AuthResponseToken extends TypeToken<Response<R2SAuthRspData>> {

	A2rType2AuthResponseToken(Request<?> r) {
	}
}
