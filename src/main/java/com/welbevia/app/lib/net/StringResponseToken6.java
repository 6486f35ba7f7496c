package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringResponseToken6 extends TypeToken<Response<String>> {

	StringResponseToken6(Request<?> r) {
	}
}
