/*
 * Builds area entries from area_list array text, keeping only each area's id and name.
 * InvoiceAddSpinnerAdapter displays these names.
 */
package com.welbevia.app.lib.bean.shopnc;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 地区列表（省、市、区）中的一项。
 */
public class CityList {

	private String area_id;
	private String area_name;

	/**
	 * 由 area_list 数组的 JSON 文本生成；无法解析时返回空列表。
	 */
	public static ArrayList<CityList> newInstanceList(String json) {
		ArrayList<CityList> list = new ArrayList<CityList>();
		// Non-object elements are dropped, and the result is never null.
		for (JSONObject object : ShopNcBean.objects(json)) {
			CityList city = new CityList();
			city.area_id = ShopNcBean.value(object, "area_id");
			city.area_name = ShopNcBean.value(object, "area_name");
			list.add(city);
		}
		return list;
	}

	public String getArea_id() {
		return area_id;
	}

	public String getArea_name() {
		return area_name;
	}
}
