package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;

class OrgDetailResponseToken2 extends TypeToken<Response<OrgDetail>> {

	OrgDetailResponseToken2(Request<?> r) {
	}
}
