/*
 * Reads one price and discount pair from rule text; the returned object is never null.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺满减规则：满 price 元减 discount 元。
 */
public class ManSongRulesInFo {

	private String price;
	private String discount;

	/**
	 * 由规则的 JSON 文本生成（对象，或取数组的第一条）；没有规则时返回各字段为 null 的对象。
	 */
	public static ManSongRulesInFo newInstanceList(String json) {
		ManSongRulesInFo rules = new ManSongRulesInFo();
		try {
			// nextValue accepts any JSON value, and opt(0) takes only the first array element.
			// Example: [{"price":"100","discount":"10"},{...}] gives price "100" and discount
			// "10". An empty array or a scalar leaves both fields null.
			Object value = new org.json.JSONTokener(json).nextValue();
			if (value instanceof JSONArray) {
				value = ((JSONArray) value).opt(0);
			}
			if (value instanceof JSONObject) {
				rules.price = ShopNcBean.value((JSONObject) value, "price");
				rules.discount = ShopNcBean.value((JSONObject) value, "discount");
			}
		} catch (JSONException e) {
		} catch (NullPointerException e) {
		}
		return rules;
	}

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}
}
