/*
 * Holder for a list of Cart entries, null until set.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class MyCartListBean {
	private List<Cart> cart;

	public List<Cart> getCart() {
		return cart;
	}

	public void setCart(List<Cart> cart) {
		this.cart = cart;
	}
}
