/*
 * Parses one store's entry into text fields. Nested parts such as goods_list and
 * store_mansong_rule_list stay as JSON text for other parsers like CartList and ManSongRulesInFo.
 * The result is never null.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单页中一个店铺的商品：店铺名、商品数组、代金券、满减规则和店铺商品总额。
 * store_id 是 store_cart_list 中的键，由调用者设置。
 */
public class PlayGoodsList {

	private String store_id;
	private String store_name;
	private String goods_list;
	private String store_voucher_list;
	private String store_mansong_rule_list;
	private String store_goods_total;

	/**
	 * 由一个店铺的 JSON 文本生成；无法解析时返回各字段为 null 的对象。
	 */
	public static PlayGoodsList newInstanceList(String json) {
		PlayGoodsList store = new PlayGoodsList();
		try {
			// Fields read before a parse problem are kept and the rest stay null. A failed parse
			// therefore looks like a store with no data, and callers can only tell the two apart
			// by checking the fields.
			JSONObject object = new JSONObject(json);
			store.store_name = ShopNcBean.value(object, "store_name");
			store.goods_list = ShopNcBean.value(object, "goods_list");
			store.store_voucher_list = ShopNcBean.value(object, "store_voucher_list");
			store.store_mansong_rule_list = ShopNcBean.value(object, "store_mansong_rule_list");
			store.store_goods_total = ShopNcBean.value(object, "store_goods_total");
		} catch (JSONException e) {
		} catch (NullPointerException e) {
		}
		return store;
	}

	public String getStore_id() {
		return store_id;
	}

	/**
	 * This is the only setter, because store_id is never read from the JSON.
	 */
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getGoods_list() {
		return goods_list;
	}

	public String getStore_voucher_list() {
		return store_voucher_list;
	}

	public String getStore_mansong_rule_list() {
		return store_mansong_rule_list;
	}

	public String getStore_goods_total() {
		return store_goods_total;
	}
}
