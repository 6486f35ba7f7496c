/*
 * Captures Request<ExhibitorDetailReq>, keeping the payload type available to Gson at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ExhibitorDetailReq;

class ExhibitorDetailRequestToken extends TypeToken<Request<ExhibitorDetailReq>> {

	ExhibitorDetailRequestToken(Request<?> r) {
	}
}
