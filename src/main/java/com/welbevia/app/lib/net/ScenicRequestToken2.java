package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Scenic;

class ScenicRequestToken2 extends TypeToken<Request<Scenic>> {

	ScenicRequestToken2(Request<?> r) {
	}
}
