/*
 * Ends the goods detail loading state on a network or server error by dismissing the progress
 * dialog, with no message shown.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class GoodsDetailsErrorCallback implements ErrorListener {
	final CityService_GoodsDetailsActivity activity;
	GoodsDetailsErrorCallback(CityService_GoodsDetailsActivity activity) {
super();
this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
	}
}
