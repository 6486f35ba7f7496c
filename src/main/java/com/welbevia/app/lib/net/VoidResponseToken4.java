package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class VoidResponseToken4 extends TypeToken<Response<Void>> {

	VoidResponseToken4(Request<?> r) {
	}
}
