/*
 * Passes a non-null order-preparation reply to the activity's handleBuyStep1Response, then closes
 * the progress dialog.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.Listener;

// 内部类
class SendOrderResponseListener implements Listener {
	final CityService_SendOrderActivity activity;

	SendOrderResponseListener(CityService_SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		if (response != null) {
			// 加载订单信息成功
			activity.handleBuyStep1Response(response);
		}
		// The dialog is closed even for a null response.
		activity.progressDialog.dismiss();
	}
}
