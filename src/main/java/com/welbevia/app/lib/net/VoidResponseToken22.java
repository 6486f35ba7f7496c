package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken22 extends TypeToken<Response<Void>> {

	VoidResponseToken22(Request<?> r) {
	}
}
