package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken32 extends TypeToken<Response<Void>> {

	VoidResponseToken32(Request<?> r) {
	}
}
