/*
 * On a failed Volley request for orders, it only closes the order screen's progress dialog and
 * leaves any orders already shown in place.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderErrorListener implements Response.ErrorListener {

	private final CityService_MyOrderActivity activity;

	OrderErrorListener(CityService_MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.progressDialog.dismiss();
	}
}
