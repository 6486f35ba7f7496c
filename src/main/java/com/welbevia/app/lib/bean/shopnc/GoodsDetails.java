/*
 * Parses goods_info text into six string fields: name, price, market price, storage, sale count
 * and collect count. Each value stays as the text ShopNcBean.value returns, so a number 12 in the
 * reply reads back as "12".
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情中的 goods_info 部分。
 */
public class GoodsDetails {

	private String goods_name;
	private String goods_price;
	private String goods_marketprice;
	private String goods_storage;
	private String goods_salenum;
	private String goods_collect;

	/**
	 * 由 goods_info 的 JSON 文本生成；不是 JSON 对象时返回 null。
	 */
	public static GoodsDetails newInstanceList(String json) {
		try {
			// An empty object gives details with all fields null rather than null itself.
			JSONObject object = new JSONObject(json);
			GoodsDetails details = new GoodsDetails();
			// A missing key leaves its field null, so callers should check each getter before
			// using its value.
			details.goods_name = ShopNcBean.value(object, "goods_name");
			details.goods_price = ShopNcBean.value(object, "goods_price");
			details.goods_marketprice = ShopNcBean.value(object, "goods_marketprice");
			details.goods_storage = ShopNcBean.value(object, "goods_storage");
			details.goods_salenum = ShopNcBean.value(object, "goods_salenum");
			details.goods_collect = ShopNcBean.value(object, "goods_collect");
			return details;
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_marketprice() {
		return goods_marketprice;
	}

	public String getGoods_storage() {
		return goods_storage;
	}

	public String getGoods_salenum() {
		return goods_salenum;
	}

	public String getGoods_collect() {
		return goods_collect;
	}
}
