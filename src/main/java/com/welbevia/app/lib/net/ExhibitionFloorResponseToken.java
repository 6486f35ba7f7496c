/*
 * Captures Response<ExhibitionFloorResp>; Gson builds the reply's data field as
 * ExhibitionFloorResp.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.ExhibitionFloorResp;

class ExhibitionFloorResponseToken extends TypeToken<Response<ExhibitionFloorResp>> {

	ExhibitionFloorResponseToken(Request<?> r) {
	}
}
