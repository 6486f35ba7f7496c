/*
 * Captures Response<ScenicDetail>; Gson parses the reply's data field as ScenicDetail.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.ScenicDetail;

class ScenicDetailResponseToken extends TypeToken<Response<ScenicDetail>> {

	ScenicDetailResponseToken(Request<?> r) {
	}
}
