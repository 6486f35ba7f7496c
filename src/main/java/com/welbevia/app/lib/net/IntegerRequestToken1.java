package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class IntegerRequestToken1 extends TypeToken<Request<Integer>> {

	IntegerRequestToken1(Request<?> r) {
	}
}
