/*
 * cityID and page are primitive ints, so an unset one reads as 0. The setters accept any value,
 * including negative numbers.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * Payload of getOrgListByCity.
 */
public class OrgListRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private int cityID;
	private int page;

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
