/*
 * Sends a string request whose body carries the activity's goods id, the stored login key and the
 * chosen quantity. Volley calls getParams while it builds the body, so the values are read from
 * the activity at that moment, not when the request is created.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class GoodsParamsRequest extends StringRequest {
	final CityService_GoodsDetailsActivity activity;
	GoodsParamsRequest(CityService_GoodsDetailsActivity activity,
			int method, String url, Listener<String> listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity=activity;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
			map.put("goods_id", activity.goodsId);
		map.put("key", ApplicationContext.getInstance().getLoginKey());
		map.put("quantity", activity.quantity + "");
		return map;
	}
}
