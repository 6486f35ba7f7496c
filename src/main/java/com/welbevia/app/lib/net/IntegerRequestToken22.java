package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class IntegerRequestToken22 extends TypeToken<Request<Integer>> {

	IntegerRequestToken22(Request<?> r) {
	}
}
