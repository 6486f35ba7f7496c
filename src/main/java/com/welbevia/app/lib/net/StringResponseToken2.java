package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringResponseToken2 extends TypeToken<Response<String>> {

	StringResponseToken2(Request<?> r) {
	}
}
