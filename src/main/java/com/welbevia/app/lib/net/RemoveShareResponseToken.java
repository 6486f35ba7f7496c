/*
 * Captures Response<Void>: success or failure comes from status and message only.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class RemoveShareResponseToken extends TypeToken<Response<Void>> {

	RemoveShareResponseToken(Request<?> r) {
	}
}
