/*
 * Dismisses the goods list progress dialog when the request fails, leaving the list as it was and
 * showing no message.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class GoodsListErrorCallback implements ErrorListener {
	final CityService_GoodsListActivity activity;

	GoodsListErrorCallback(CityService_GoodsListActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
	}
}
