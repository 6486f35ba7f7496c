package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Loads the shopping cart. The user id already travels in the URL, so no form fields are added.
 */
class CartRequest extends StringRequest {
	final CityService_ShoppingCartActivity activity;

	CartRequest(CityService_ShoppingCartActivity activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
}
