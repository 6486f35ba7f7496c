/*
 * Volley error listener for the shop-login request. It only prints the error message to standard
 * output, so a failed shop login leaves the stored shop user id unchanged.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CityLoginVolleyErrorListener implements Response.ErrorListener{

	final CityLoginActivity activity;
	
	CityLoginVolleyErrorListener(CityLoginActivity ac) {
		this.activity=ac;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("1127   =====error====="+error.getMessage());
	}
}
