/*
 * Builds the entries of a goods listing from goods_list array text. Each entry keeps its id, name,
 * price, market price and image URL, all as text read by ShopNcBean.value.
 */
package com.welbevia.app.lib.bean.shopnc;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商品列表中的一件商品。
 */
public class GoodsList {

	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_marketprice;
	private String goods_image_url;

	/**
	 * 由 goods_list 数组的 JSON 文本生成；无法解析时返回空列表。
	 */
	public static ArrayList<GoodsList> newInstanceList(String json) {
		ArrayList<GoodsList> list = new ArrayList<GoodsList>();
		// Elements that are not objects are skipped. Example: [{"goods_id":7}] gives one entry
		// with id "7" and its other fields null.
		for (JSONObject object : ShopNcBean.objects(json)) {
			GoodsList goods = new GoodsList();
			goods.goods_id = ShopNcBean.value(object, "goods_id");
			goods.goods_name = ShopNcBean.value(object, "goods_name");
			goods.goods_price = ShopNcBean.value(object, "goods_price");
			goods.goods_marketprice = ShopNcBean.value(object, "goods_marketprice");
			goods.goods_image_url = ShopNcBean.value(object, "goods_image_url");
			list.add(goods);
		}
		return list;
	}

	public String getGoods_id() {
		return goods_id;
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

	public String getGoods_image_url() {
		return goods_image_url;
	}
}
