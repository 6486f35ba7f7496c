/*
 * A Volley string request for the send-order screen whose form parameters carry the login key, the
 * chosen city and area ids, and the activity's current freight hash.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class FreightHashRequest extends StringRequest {
	private final String areaId;
	private final String cityId;
	final CityService_SendOrderActivity activity;

	FreightHashRequest(CityService_SendOrderActivity activity, int method,
			String url, Listener listener, ErrorListener errorListener,
			String cityId, String areaId) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.cityId = cityId;
		this.areaId = areaId;
	}

	/**
	 * Volley calls this when it builds the body, so freightHash is read from the activity at send
	 * time. The city and area ids were fixed when the request was constructed.
	 */
	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", ApplicationContext.getInstance().getLoginKey());
		// 市ID号
		map.put("city_id", cityId);
		// 区ID号
		map.put("area_id", areaId);
		// 当更新地址时,需要传过去的freight_hash
		map.put("freight_hash", activity.freightHash);
		return map;
	}
}
