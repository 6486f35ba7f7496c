/*
 * Wraps a list of Marketing entries. The list is null until set, and the same reference passes in
 * and out.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.bean.marketing.Marketing;
import java.util.List;
import java.io.Serializable;

public class MarketingResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Marketing> marketingList;

	public List<Marketing> getMarketingList() {
		return marketingList;
	}

	public void setMarketingList(List<Marketing> marketingList) {
		this.marketingList = marketingList;
	}
}
