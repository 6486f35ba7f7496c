/*
 * Captures Request<ResetPasswordRequest>, giving Gson the concrete payload type despite generic
 * erasure.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.ResetPasswordRequest;

class ResetPasswordRequestToken extends TypeToken<Request<ResetPasswordRequest>> {

	ResetPasswordRequestToken(Request<?> r) {
	}
}
