/*
 * Captures Request<PraiseShareRequest>, handing Gson the payload type that erasure would otherwise
 * drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.PraiseShareRequest;

class PraiseShareRequestToken extends TypeToken<Request<PraiseShareRequest>> {

	PraiseShareRequestToken(Request<?> r) {
	}
}
