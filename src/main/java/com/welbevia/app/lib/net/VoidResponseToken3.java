package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken3 extends TypeToken<Response<Void>> {

	VoidResponseToken3(Request<?> r) {
	}
}
