/*
 * A Volley error listener that only closes the send-order activity's progress dialog, so a failed
 * request does not leave the screen blocked.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SendOrderDismissErrorListener implements ErrorListener {
	final CityService_SendOrderActivity activity;

	SendOrderDismissErrorListener(CityService_SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
	}
}
