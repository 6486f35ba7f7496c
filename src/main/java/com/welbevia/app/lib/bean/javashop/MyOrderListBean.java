/*
 * Holder for a list of Orders entries, null until setOrders is called.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class MyOrderListBean {
	private List<Orders> orders;

	public List<Orders> getOrders() {
		return orders;
	}

	public void setOrders(List<Orders> orders) {
		this.orders = orders;
	}
}
