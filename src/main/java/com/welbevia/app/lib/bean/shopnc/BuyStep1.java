/*
 * Parses the datas text of the first order step into six string fields, each read with
 * ShopNcBean.value. Nested parts such as address_info and inv_info stay as JSON text. Callers
 * parse them again with classes like AddressDetails and InvoiceInFO.
 */
package com.welbevia.app.lib.bean.shopnc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单第一步返回的数据：收货地址、运费/发票 hash、发票信息、是否可货到付款以及按店铺分组的商品。
 * address_info、inv_info、store_cart_list 保存为 JSON 文本。
 */
public class BuyStep1 {

	private String address_info;
	private String freight_hash;
	private String vat_hash;
	private String inv_info;
	private String ifshow_offpay;
	private String store_cart_list;

	/**
	 * 由 datas 的 JSON 文本生成；不是 JSON 对象时返回 null。
	 */
	public static BuyStep1 newInstanceList(String json) {
		try {
			// An empty object {} still gives a BuyStep1, with every field null; AddressDetails
			// returns null in that case.
			JSONObject object = new JSONObject(json);
			BuyStep1 step = new BuyStep1();
			// A key missing from the reply only leaves its own field null; it does not fail the
			// whole parse.
			step.address_info = ShopNcBean.value(object, "address_info");
			step.freight_hash = ShopNcBean.value(object, "freight_hash");
			step.vat_hash = ShopNcBean.value(object, "vat_hash");
			step.inv_info = ShopNcBean.value(object, "inv_info");
			step.ifshow_offpay = ShopNcBean.value(object, "ifshow_offpay");
			step.store_cart_list = ShopNcBean.value(object, "store_cart_list");
			return step;
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	public String getAddress_info() {
		return address_info;
	}

	public String getFreight_hash() {
		return freight_hash;
	}

	public String getVat_hash() {
		return vat_hash;
	}

	public String getInv_info() {
		return inv_info;
	}

	public String getIfshow_offpay() {
		return ifshow_offpay;
	}

	public String getStore_cart_list() {
		return store_cart_list;
	}
}
