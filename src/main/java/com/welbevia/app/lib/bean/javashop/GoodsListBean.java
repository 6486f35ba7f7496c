/*
 * Holder for a code string and a list of Goods_list entries, read and written only through its
 * getters and setters.
 */
package com.welbevia.app.lib.bean.javashop;

import java.util.List;

public class GoodsListBean {
	private String code;
	private List<Goods_list> goods_list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<Goods_list> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<Goods_list> goods_list) {
		this.goods_list = goods_list;
	}
}
