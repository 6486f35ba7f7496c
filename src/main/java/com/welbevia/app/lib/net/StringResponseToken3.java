package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringResponseToken3 extends TypeToken<Response<String>> {

	StringResponseToken3(Request<?> r) {
	}
}
