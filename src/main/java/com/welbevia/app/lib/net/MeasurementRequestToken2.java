package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Measurement;

class MeasurementRequestToken2 extends TypeToken<Request<Measurement>> {

	MeasurementRequestToken2(Request<?> r) {
	}
}
