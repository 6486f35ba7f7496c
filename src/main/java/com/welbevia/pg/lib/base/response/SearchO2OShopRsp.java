/*
 * Response wrapper holding a list of O2OShop entries under the property name o2oList, as the
 * accessors spell it.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.bean.O2OShop;

import java.util.List;

public class SearchO2OShopRsp {
	private List<O2OShop> o2oList;

	public List<O2OShop> getO2oList() {
		return o2oList;
	}

	public void setO2oList(List<O2OShop> o2oList) {
		this.o2oList = o2oList;
	}

	
}
