/*
 * Builds one store's goods from goods_list array text, in the form PlayGoodsList.getGoods_list
 * keeps. Name, price, count, image URL and the premiums flag are all read as strings through
 * ShopNcBean.value.
 */
package com.welbevia.app.lib.bean.shopnc;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 下单页中一个店铺下的一件商品。premiums 为 "true" 时表示赠品。
 */
public class CartList {

	private String goods_name;
	private String goods_price;
	private String goods_num;
	private String goods_image_url;
	private String premiums;

	/**
	 * 由 goods_list 数组的 JSON 文本生成；无法解析时返回空列表。
	 */
	public static ArrayList<CartList> newInstanceList(String json) {
		ArrayList<CartList> list = new ArrayList<CartList>();
		// Elements that are not objects are skipped. Prices and counts stay as text, so any
		// arithmetic needs the caller to parse them, for example turning goods_num "2" into 2.
		for (JSONObject object : ShopNcBean.objects(json)) {
			CartList goods = new CartList();
			goods.goods_name = ShopNcBean.value(object, "goods_name");
			goods.goods_price = ShopNcBean.value(object, "goods_price");
			goods.goods_num = ShopNcBean.value(object, "goods_num");
			goods.goods_image_url = ShopNcBean.value(object, "goods_image_url");
			goods.premiums = ShopNcBean.value(object, "premiums");
			list.add(goods);
		}
		return list;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public String getGoods_image_url() {
		return goods_image_url;
	}

	public String getPremiums() {
		return premiums;
	}
}
