package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken52 extends TypeToken<Response<Void>> {

	VoidResponseToken52(Request<?> r) {
	}
}
