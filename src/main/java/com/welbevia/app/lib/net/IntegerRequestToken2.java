package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class IntegerRequestToken2 extends TypeToken<Request<Integer>> {

	IntegerRequestToken2(Request<?> r) {
	}
}
