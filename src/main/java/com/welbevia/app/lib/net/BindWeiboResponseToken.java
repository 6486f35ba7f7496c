/*
 * Captures Response<Void>, typing a reply that carries status and message but no data.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;

class BindWeiboResponseToken extends TypeToken<Response<Void>> {

	BindWeiboResponseToken(Request<?> r) {
	}
}
