/*
 * Captures Response<OrgDetail> so Gson parses the reply's data field as OrgDetail.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;

class ChainStoreDetailResponseToken extends TypeToken<Response<OrgDetail>> {

	ChainStoreDetailResponseToken(Request<?> r) {
	}
}
