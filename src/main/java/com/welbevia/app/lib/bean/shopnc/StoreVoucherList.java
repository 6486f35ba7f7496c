/*
 * Holds one voucher's id, store id, price and description. It is built either from four given
 * strings or from one voucher's JSON text.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺代金券：编号、所属店铺、面额和说明。
 */
public class StoreVoucherList {

	private String voucher_id;
	private String store_id;
	private String voucher_price;
	private String voucher_desc;

	public StoreVoucherList() {
	}

	public StoreVoucherList(String voucherId, String storeId, String price, String desc) {
		this.voucher_id = voucherId;
		this.store_id = storeId;
		this.voucher_price = price;
		this.voucher_desc = desc;
	}

	/**
	 * 由一张代金券的 JSON 文本生成；无法解析时返回各字段为 null 的对象。
	 */
	public static StoreVoucherList newInstanceList(String json) {
		StoreVoucherList voucher = new StoreVoucherList();
		try {
			// A missing key leaves only that field null. A parse error keeps any fields already
			// read, so the caller gets an object either way and never a thrown exception.
			JSONObject object = new JSONObject(json);
			voucher.voucher_id = ShopNcBean.value(object, "voucher_id");
			voucher.store_id = ShopNcBean.value(object, "store_id");
			voucher.voucher_price = ShopNcBean.value(object, "voucher_price");
			voucher.voucher_desc = ShopNcBean.value(object, "voucher_desc");
		} catch (JSONException e) {
		} catch (NullPointerException e) {
		}
		return voucher;
	}
}
