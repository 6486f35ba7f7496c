/*
 * Handles the reply to an add-to-cart request: any non-null reply is printed to standard output
 * and answered with a short fixed toast, while a null reply does nothing.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.Listener;
import com.welbevia.dontworry.util.MessageUtils;

class AddCartCallback implements Listener<String> {
	final CityService_GoodsDetailsActivity activity;

	AddCartCallback(CityService_GoodsDetailsActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(String response) {
		showAddCartSuccess(response);
	}

	public void showAddCartSuccess(String response) {
		if (response != null) {
			System.out.println("addMyCart" + response);
			MessageUtils.showShortToast("添加成功");
		}
	}
}
