package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.LocationV2;

class LocationV2ResponseToken2 extends TypeToken<Response<LocationV2>> {

	LocationV2ResponseToken2(Request<?> r) {
	}
}
