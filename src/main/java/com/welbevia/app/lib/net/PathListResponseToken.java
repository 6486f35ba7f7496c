/*
 * Captures Response<List<Object>>; with no bean type, Gson fills the list with plain maps, lists,
 * strings, numbers or booleans.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class PathListResponseToken extends TypeToken<Response<List<Object>>> {

	PathListResponseToken(Request<?> r) {
	}
}
