package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;

class OrgDetailResponseToken1 extends TypeToken<Response<OrgDetail>> {

	OrgDetailResponseToken1(Request<?> r) {
	}
}
