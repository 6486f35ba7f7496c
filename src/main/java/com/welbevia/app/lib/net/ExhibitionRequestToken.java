/*
 * Captures Request<ExhibitionRequest>, so Gson knows the concrete payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ExhibitionRequest;

class ExhibitionRequestToken extends TypeToken<Request<ExhibitionRequest>> {

	ExhibitionRequestToken(Request<?> r) {
	}
}
