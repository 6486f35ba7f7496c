/*
 * Captures Response<List<Barrier>>, so Gson turns each element of the data list into Barrier.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.dontworry.lib.bean.base.Barrier;
import java.util.List;

class BarrierListResponseToken extends TypeToken<Response<List<Barrier>>> {

	BarrierListResponseToken(Request<?> r) {
	}
}
