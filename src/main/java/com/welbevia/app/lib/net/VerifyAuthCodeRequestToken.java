/*
 * Gson type token capturing Request<VerifyAuthCodeRequest>, keeping the generic argument erasure
 * would otherwise drop.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.VerifyAuthCodeRequest;

class VerifyAuthCodeRequestToken extends TypeToken<Request<VerifyAuthCodeRequest>> {

	VerifyAuthCodeRequestToken(Request<?> r) {
	}
}
