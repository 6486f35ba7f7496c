/*
 * Parses the datas text returned after the delivery address changes into four text fields, read
 * through ShopNcBean.value. content stays as JSON object text for the caller to parse.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换收货地址后返回的数据：是否可货到付款、货到付款 hash，以及各店铺运费（content，店铺 id 到运费的 JSON 对象文本）。
 */
public class UpdateAddress {

	private String allow_offpay;
	private String offpay_hash;
	private String offpay_hash_batch;
	private String content;

	/**
	 * 由 datas 的 JSON 文本生成；不是 JSON 对象时返回 null。
	 */
	public static UpdateAddress newInstanceList(String json) {
		try {
			// An empty object gives an UpdateAddress with all four fields null, while text that is
			// not an object returns null.
			JSONObject object = new JSONObject(json);
			UpdateAddress update = new UpdateAddress();
			update.allow_offpay = ShopNcBean.value(object, "allow_offpay");
			update.offpay_hash = ShopNcBean.value(object, "offpay_hash");
			update.offpay_hash_batch = ShopNcBean.value(object, "offpay_hash_batch");
			update.content = ShopNcBean.value(object, "content");
			return update;
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	public String getAllow_offpay() {
		return allow_offpay;
	}

	public String getOffpay_hash() {
		return offpay_hash;
	}

	public String getOffpay_hash_batch() {
		return offpay_hash_batch;
	}

	public String getContent() {
		return content;
	}
}
