/*
 * Captures Request<Measurement>, a type also captured by the other measurement request tokens.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.Measurement;

class LocScenicRequestToken extends TypeToken<Request<Measurement>> {

	LocScenicRequestToken(Request<?> r) {
	}
}
