/*
 * Captures Request<ExhibitorReq> so Gson keeps the payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ExhibitorReq;

class ExhibitorRequestToken extends TypeToken<Request<ExhibitorReq>> {

	ExhibitorRequestToken(Request<?> r) {
	}
}
