/*
 * Captures Response<ExhibitorResp>; Gson parses the reply's data field as ExhibitorResp.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.ExhibitorResp;

class ExhibitorResponseToken extends TypeToken<Response<ExhibitorResp>> {

	ExhibitorResponseToken(Request<?> r) {
	}
}
