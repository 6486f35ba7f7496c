/*
 * A Volley error listener whose callback does nothing, so a failed request changes nothing on the
 * send-order activity.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SendOrderIgnoreErrorListener implements ErrorListener {
	final CityService_SendOrderActivity activity;

	SendOrderIgnoreErrorListener(CityService_SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
