/*
 * Builds a list of addresses from address_list array text. ShopNcBean.objects splits the array
 * into objects, and ShopNcBean.value reads each field as text. Unlike AddressDetails, these
 * entries have no tel_phone.
 */
package com.welbevia.app.lib.bean.shopnc;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 收货地址列表中的一条地址。
 */
public class AddressList {

	private String address_id;
	private String true_name;
	private String mob_phone;
	private String area_info;
	private String address;
	private String city_id;
	private String area_id;

	/**
	 * 由 address_list 数组的 JSON 文本生成；无法解析时返回空列表。
	 */
	public static ArrayList<AddressList> newInstanceList(String json) {
		ArrayList<AddressList> list = new ArrayList<AddressList>();
		// Elements that are not objects are skipped, so the list can be shorter than the array.
		// Example: [{"address_id":3},5,{"address_id":4}] yields two addresses with ids "3" and
		// "4", and all their other fields null.
		for (JSONObject object : ShopNcBean.objects(json)) {
			AddressList address = new AddressList();
			address.address_id = ShopNcBean.value(object, "address_id");
			address.true_name = ShopNcBean.value(object, "true_name");
			address.mob_phone = ShopNcBean.value(object, "mob_phone");
			address.area_info = ShopNcBean.value(object, "area_info");
			address.address = ShopNcBean.value(object, "address");
			address.city_id = ShopNcBean.value(object, "city_id");
			address.area_id = ShopNcBean.value(object, "area_id");
			list.add(address);
		}
		return list;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getTrue_name() {
		return true_name;
	}

	public String getMob_phone() {
		return mob_phone;
	}

	public String getArea_info() {
		return area_info;
	}

	public String getAddress() {
		return address;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getArea_id() {
		return area_id;
	}
}
