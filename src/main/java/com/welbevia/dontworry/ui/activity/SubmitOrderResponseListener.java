package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import org.json.JSONException;
import org.json.JSONObject;

// 内部类，提交订单回调
class SubmitOrderResponseListener implements Listener {
	final CityService_SendOrderActivity activity;

	SubmitOrderResponseListener(CityService_SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		if (response != null) {
			ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);
			if (shopNcBean != null) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(shopNcBean.getDatas());
					// If "error" is present, a toast is shown, the dialog closes and the method
					// returns. A missing key throws JSONException, which is caught and leads
					// on to the order screen.
					String error = jsonObject.getString("error");
					if (error != null) {
						Toast.makeText(activity, error, Toast.LENGTH_SHORT)
								.show();
						activity.progressDialog.dismiss();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 跳转到我的订单
				Intent intent = new Intent(activity,
						CityService_MyOrderActivity.class);
				// Request code 1.
				activity.startActivityForResult(intent, 1);
			}
		}
		// Reached after a successful submit and when the body is null.
		activity.progressDialog.dismiss();
	}
}
