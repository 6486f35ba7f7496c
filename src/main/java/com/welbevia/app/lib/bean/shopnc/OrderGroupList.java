/*
 * Builds order groups from order_group_list array text. Each group keeps its pay number, time and
 * amount, and keeps the nested order_list as raw JSON text for a second parse.
 */
package com.welbevia.app.lib.bean.shopnc;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 订单列表中的一组订单（一次下单、一次支付）：支付单号、下单时间、应付金额，
 * 以及组内各店铺订单 order_list（JSON 数组文本，每项含 order_id、order_sn、store_name、
 * state_desc、order_amount、if_cancel、if_receive）。
 */
public class OrderGroupList {

	private String pay_sn;
	private String add_time;
	private String pay_amount;
	private String order_list;

	/**
	 * 由 order_group_list 数组的 JSON 文本生成；无法解析时返回空列表。
	 */
	public static ArrayList<OrderGroupList> newInstanceList(String json) {
		ArrayList<OrderGroupList> list = new ArrayList<OrderGroupList>();
		// Non-object elements are skipped. order_list comes back from ShopNcBean.value as array
		// text and is not parsed here.
		for (JSONObject object : ShopNcBean.objects(json)) {
			OrderGroupList group = new OrderGroupList();
			group.pay_sn = ShopNcBean.value(object, "pay_sn");
			group.add_time = ShopNcBean.value(object, "add_time");
			group.pay_amount = ShopNcBean.value(object, "pay_amount");
			group.order_list = ShopNcBean.value(object, "order_list");
			list.add(group);
		}
		return list;
	}

	public String getPay_sn() {
		return pay_sn;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getPay_amount() {
		return pay_amount;
	}

	public String getOrder_list() {
		return order_list;
	}
}
