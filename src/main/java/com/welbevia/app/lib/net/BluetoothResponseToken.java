/*
 * Captures Response<BluetoothResponse>; Gson parses the reply's data field as BluetoothResponse.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.pg.lib.base.BluetoothResponse;

class BluetoothResponseToken extends TypeToken<Response<BluetoothResponse>> {

	BluetoothResponseToken(Request<?> r) {
	}
}
