/*
 * Captures Request<ExhibitionFloorReq> so Gson keeps the payload type through erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.ExhibitionFloorReq;

class ExhibitionFloorRequestToken extends TypeToken<Request<ExhibitionFloorReq>> {

	ExhibitionFloorRequestToken(Request<?> r) {
	}
}
