/*
 * Subclassing Gson's TypeToken records Request<A2rType2AuthRequest> as a runtime Type, which
 * generic erasure would otherwise lose.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.router.A2rType2AuthRequest;

class A2rType2AuthRequestToken extends TypeToken<Request<A2rType2AuthRequest>> {

	A2rType2AuthRequestToken(Request<?> r) {
	}
}
