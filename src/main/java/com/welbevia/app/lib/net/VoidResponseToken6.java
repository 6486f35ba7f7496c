package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken6 extends TypeToken<Response<Void>> {

	VoidResponseToken6(Request<?> r) {
	}
}
