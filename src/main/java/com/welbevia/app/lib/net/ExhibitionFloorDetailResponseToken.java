/*
 * Captures Response<OrgDetail>, the same generic type that ChainStoreDetailResponseToken captures.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;

class ExhibitionFloorDetailResponseToken extends TypeToken<Response<OrgDetail>> {

	ExhibitionFloorDetailResponseToken(Request<?> r) {
	}
}
