/*
 * Captures Request<DetailReq>, the same generic type as the other detail request tokens.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.request.DetailReq;

class ExhibitionDetailRequestToken extends TypeToken<Request<DetailReq>> {

	ExhibitionDetailRequestToken(Request<?> r) {
	}
}
