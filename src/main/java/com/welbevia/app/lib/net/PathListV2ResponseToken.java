/*
 * Captures Response<List<Object>>, so the list elements come back as Gson's untyped generic
 * values.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class PathListV2ResponseToken extends TypeToken<Response<List<Object>>> {

	PathListV2ResponseToken(Request<?> r) {
	}
}
