/*
 * Captures Response<ExhibitionResp>; Gson parses the reply's data field as ExhibitionResp.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.response.ExhibitionResp;

class ExhibitionResponseToken extends TypeToken<Response<ExhibitionResp>> {

	ExhibitionResponseToken(Request<?> r) {
	}
}
