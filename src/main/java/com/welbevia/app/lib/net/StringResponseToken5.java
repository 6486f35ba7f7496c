package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringResponseToken5 extends TypeToken<Response<String>> {

	StringResponseToken5(Request<?> r) {
	}
}
