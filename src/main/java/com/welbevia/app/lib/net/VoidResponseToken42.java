package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken42 extends TypeToken<Response<Void>> {

	VoidResponseToken42(Request<?> r) {
	}
}
