/*
 * Extends the shop bean with one extra booth name, which is kept apart from the inherited shop
 * fields.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.bean.shop.Shop;

public class ExhibitorsInfo extends Shop {
	private static final long serialVersionUID = 1L;
	private String boothName;

	public String getBoothName() {
		return boothName;
	}

	public void setBoothName(String boothName) {
		this.boothName = boothName;
	}
}
