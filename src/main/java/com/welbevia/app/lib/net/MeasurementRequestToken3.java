package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Measurement;

class MeasurementRequestToken3 extends TypeToken<Request<Measurement>> {

	MeasurementRequestToken3(Request<?> r) {
	}
}
