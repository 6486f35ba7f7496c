/*
 * Holder for a result string and a user id; the id is 0 until setUserId is called.
 */
package com.welbevia.app.lib.bean.javashop;

public class ShopLoginBean {
	private String result;
	private int userId;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
