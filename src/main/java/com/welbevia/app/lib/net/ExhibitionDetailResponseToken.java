/*
 * Captures Response<ExhibitionDetail>, so Gson parses the reply's data field as ExhibitionDetail.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionDetail;

class ExhibitionDetailResponseToken extends TypeToken<Response<ExhibitionDetail>> {

	ExhibitionDetailResponseToken(Request<?> r) {
	}
}
