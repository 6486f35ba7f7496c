/*
 * Handles the address-update reply on the send-order screen. It shows or hides the offline-pay
 * option, stores the offline-pay hashes for the later order submission, totals the freight fee and
 * then asks the activity to recompute its totals.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.android.volley.Response.Listener;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;
import com.welbevia.app.lib.bean.shopnc.UpdateAddress;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 内部类
class SendOrderAddressListener implements Listener {
	final CityService_SendOrderActivity activity;

	SendOrderAddressListener(CityService_SendOrderActivity activity) {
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
				UpdateAddress updateAddress = UpdateAddress
						.newInstanceList(shopNcBean.getDatas());
				if (updateAddress != null) {

					// Only the exact string "1" enables offline payment. Any other value hides the
					// radio button.
					if (updateAddress.getAllow_offpay().equals("1")) {
						activity.offlinePayRadio.setVisibility(View.VISIBLE);
					} else {
						activity.offlinePayRadio.setVisibility(View.GONE);
					}
					activity.offpayHash = updateAddress.getOffpay_hash();
					activity.offpayHashBatch = updateAddress.getOffpay_hash_batch();

					try {
						// 运费清0
						activity.freightFee = 0;
						JSONObject jsonObject = new JSONObject(
								updateAddress.getContent());
						Iterator it = jsonObject.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							String value = jsonObject.getString(key);
							// Each value in the content object is one freight amount. For example,
							// content {"a":"5.00","b":"3.5"} gives freightFee 8.5.
							activity.freightFee += Double.parseDouble(value);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Totals are recomputed even after a JSONException, using whatever freight was
					// summed up to that point.
					activity.updateTotals();
				}
			}
		}
	}
}
