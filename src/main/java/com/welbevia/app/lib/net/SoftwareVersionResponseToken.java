/*
 * Captures Response<SoftwareVersion>; Gson parses the reply's data field as SoftwareVersion.
 */
package com.welbevia.app.lib.net;

import com.google.gson.reflect.TypeToken;
import com.welbevia.dontworry.lib.bean.SoftwareVersion;

class SoftwareVersionResponseToken extends TypeToken<Response<SoftwareVersion>> {

	SoftwareVersionResponseToken(Request<?> r) {
	}
}
