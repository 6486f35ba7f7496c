/*
 * Holds the list of goods detail entries under the goods_list name, stored and returned as given.
 */
package com.welbevia.pg.lib.base.bean.goods;

import java.util.List;

public class GoodsListResponse {

	private List<GoodsListDetail> goods_list;

	public List<GoodsListDetail> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<GoodsListDetail> goods_list) {
		this.goods_list = goods_list;
	}

}
