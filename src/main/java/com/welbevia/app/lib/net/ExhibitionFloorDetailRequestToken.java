/*
 * Captures Request<DetailReq>, giving Gson the DetailReq payload type at runtime.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class ExhibitionFloorDetailRequestToken extends TypeToken<Request<DetailReq>> {

	ExhibitionFloorDetailRequestToken(Request<?> r) {
	}
}
