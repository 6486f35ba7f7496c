package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken1 extends TypeToken<Response<Void>> {

	VoidResponseToken1(Request<?> r) {
	}
}
