/*
 * Parses inv_info text into an invoice id and a content string, both read through
 * ShopNcBean.value.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票信息（inv_info）。
 */
public class InvoiceInFO {

	private String inv_id;
	private String content;

	/**
	 * 由 inv_info 的 JSON 文本生成；不是 JSON 对象时返回 null。
	 */
	public static InvoiceInFO newInstanceList(String json) {
		try {
			// A missing key only leaves its field null; only text that is not an object returns
			// null.
			JSONObject object = new JSONObject(json);
			InvoiceInFO info = new InvoiceInFO();
			info.inv_id = ShopNcBean.value(object, "inv_id");
			info.content = ShopNcBean.value(object, "content");
			return info;
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	public String getInv_id() {
		return inv_id;
	}

	public String getContent() {
		return content;
	}
}
