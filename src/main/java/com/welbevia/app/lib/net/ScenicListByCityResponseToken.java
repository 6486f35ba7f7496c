/*
 * Captures Response<List<LocScenic>>, the same generic type that LocScenicListResponseToken
 * captures, so each element is built as LocScenic.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocScenic;
import java.util.List;

class ScenicListByCityResponseToken extends TypeToken<Response<List<LocScenic>>> {

	ScenicListByCityResponseToken(Request<?> r) {
	}
}
