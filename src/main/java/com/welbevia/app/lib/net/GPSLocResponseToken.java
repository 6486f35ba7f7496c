/*
 * Captures Response<Void>, a reply with status and message but no typed data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class GPSLocResponseToken extends TypeToken<Response<Void>> {

	GPSLocResponseToken(Request<?> r) {
	}
}
