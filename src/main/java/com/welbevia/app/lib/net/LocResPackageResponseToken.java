/*
 * Captures Response<LocResPackageResponse>, letting Gson parse the reply's data field as that
 * type.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.app.lib.bean.LocResPackageResponse;

class LocResPackageResponseToken extends TypeToken<Response<LocResPackageResponse>> {

	LocResPackageResponseToken(Request<?> r) {
	}
}
