package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken2 extends TypeToken<Response<Void>> {

	VoidResponseToken2(Request<?> r) {
	}
}
