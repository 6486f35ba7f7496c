package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for one page of the member's orders; the page travels in the URL, the login key in the form
 * body.
 */
class OrderListRequest extends StringRequest {
	final CityService_MyOrderActivity activity;

	OrderListRequest(CityService_MyOrderActivity activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", ApplicationContext.getInstance().getLoginKey());
		return params;
	}
}
