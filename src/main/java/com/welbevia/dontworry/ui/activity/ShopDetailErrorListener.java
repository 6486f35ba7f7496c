/*
 * A Volley error listener for the shop detail screen whose callback takes no action on failure.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ShopDetailErrorListener implements ErrorListener {
	final CityService_ShopDetailActivity activity;

	ShopDetailErrorListener(CityService_ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
