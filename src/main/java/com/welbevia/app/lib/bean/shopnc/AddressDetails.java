/*
 * Builds one address from address_info JSON text. Each field is read through ShopNcBean.value, so
 * a missing or null key becomes null and a number becomes its text. The fields have getters but no
 * setters, so they keep the values set when the object is built.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条收货地址的详细信息（address_info）。
 */
public class AddressDetails {

	private String address_id;
	private String true_name;
	private String mob_phone;
	private String tel_phone;
	private String area_info;
	private String address;
	private String city_id;
	private String area_id;

	/**
	 * 由 address_info 的 JSON 文本生成；没有地址（空文本、空数组、false 等不是对象的值）时返回 null。
	 */
	public static AddressDetails newInstanceDetails(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// An empty object {} counts as no address, so the caller gets null rather than an
			// object whose fields are all null.
			if (object.length() == 0) {
				return null;
			}
			AddressDetails details = new AddressDetails();
			details.address_id = ShopNcBean.value(object, "address_id");
			details.true_name = ShopNcBean.value(object, "true_name");
			details.mob_phone = ShopNcBean.value(object, "mob_phone");
			details.tel_phone = ShopNcBean.value(object, "tel_phone");
			details.area_info = ShopNcBean.value(object, "area_info");
			details.address = ShopNcBean.value(object, "address");
			details.city_id = ShopNcBean.value(object, "city_id");
			details.area_id = ShopNcBean.value(object, "area_id");
			return details;
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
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

	public String getTel_phone() {
		return tel_phone;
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
