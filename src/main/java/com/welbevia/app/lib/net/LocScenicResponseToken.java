/*
 * Captures Response<LocScenic>; Gson parses the reply's data field as LocScenic.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocScenic;

class LocScenicResponseToken extends TypeToken<Response<LocScenic>> {

	LocScenicResponseToken(Request<?> r) {
	}
}
