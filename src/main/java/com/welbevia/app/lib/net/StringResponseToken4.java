package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class StringResponseToken4 extends TypeToken<Response<String>> {

	StringResponseToken4(Request<?> r) {
	}
}
