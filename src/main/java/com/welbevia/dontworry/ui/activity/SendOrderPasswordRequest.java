package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class SendOrderPasswordRequest extends StringRequest {
	private final String password;
	final CityService_SendOrderActivity activity;

	SendOrderPasswordRequest(CityService_SendOrderActivity activity, int method,
			String url, Listener listener, ErrorListener errorListener,
			String password) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.password = password;
	}

	/**
	 * Volley reads these when it builds the body, so the activity fields reflect their values at
	 * send time. offpay_hash and offpay_hash_batch carry the hashes SendOrderAddressListener stores
	 * after an address change.
	 */
	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", ApplicationContext.getInstance().getLoginKey());
		// 购物车ID号
		map.put("cart_id", activity.cartId);
		// 是否从购物车结算
		map.put("ifcart", activity.ifCart);
		// 更新后的地址ID
		map.put("address_id", activity.addressId);
		// 选择发票的Hash值
		map.put("vat_hash", activity.vatHash);
		map.put("offpay_hash", activity.offpayHash);
		// 货到付款Hash
		map.put("offpay_hash_batch", activity.offpayHashBatch);
		// 支付方式
		map.put("pay_name", activity.payName);
		// 发票ID号
		map.put("invoice_id", activity.invoiceId);
		map.put("pd_pay", activity.voucherId);
		map.put("rcb_pay", activity.balancePay);
		map.put("password", password);
		return map;
	}
}
