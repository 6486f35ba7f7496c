package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken5 extends TypeToken<Response<Void>> {

	VoidResponseToken5(Request<?> r) {
	}
}
