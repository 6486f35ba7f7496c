/*
 * A Volley string request whose form parameters carry the login key plus the activity's cart id
 * and cart-checkout flag.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class SendOrderCartRequest extends StringRequest {
	final CityService_SendOrderActivity activity;

	SendOrderCartRequest(CityService_SendOrderActivity activity, int method,
			String url, Listener listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	/**
	 * The parameters are read from the activity when Volley builds the body, so they reflect the
	 * values at send time rather than at construction.
	 */
	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", ApplicationContext.getInstance().getLoginKey());
		// 购物车ID号
		map.put("cart_id", activity.cartId);
		// 是否从购物车结算
		map.put("ifcart", activity.ifCart);
		return map;
	}
}
