/*
 * Captures Request<ResPackageRequest> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.ResPackageRequest;

class ResPackageRequestToken extends TypeToken<Request<ResPackageRequest>> {

	ResPackageRequestToken(Request<?> r) {
	}
}
