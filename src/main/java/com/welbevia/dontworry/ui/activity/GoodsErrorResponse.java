/*
 * Volley error callback for the scenic page's goods request. Any error hides the page's shop
 * section entirely, which is the same outcome GoodsListResponse gives for an empty or rejected
 * result.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class GoodsErrorResponse implements ErrorListener{
	final CityService_ScenicDetailsActivity activity;

	GoodsErrorResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.shopLayout.setVisibility(View.GONE);
	}

}
