/*
 * Reports a failed add-to-cart request with a short toast made of a fixed prefix followed by the
 * VolleyError's message.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.welbevia.dontworry.util.MessageUtils;

class AddCartErrorCallback implements ErrorListener {
	final CityService_GoodsDetailsActivity activity;
	AddCartErrorCallback(CityService_GoodsDetailsActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		MessageUtils.showShortToast("添加失败" + error.getMessage());

	}
}
