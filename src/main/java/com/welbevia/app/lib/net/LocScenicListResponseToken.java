/*
 * Captures Response<List<LocScenic>>, so Gson builds each element of the data list as LocScenic.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocScenic;
import java.util.List;

class LocScenicListResponseToken extends TypeToken<Response<List<LocScenic>>> {

	LocScenicListResponseToken(Request<?> r) {
	}
}
