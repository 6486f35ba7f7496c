/*
 * Callback with two methods, each receiving a Response of any payload type.
 */
package com.welbevia.dontworry.net.remote;

import com.welbevia.app.lib.net.Response;

public interface RemoteResponse {
	public void onResponse(Response<?> response);
	public void onFailure(Response<?> response) ;
}
