/*
 * Combines an O2OShopType, an int city id, a free-text filter and a coordinate pair with the
 * startPage and pageSize of BaseRequest.
 */
package com.welbevia.pg.lib.base.request;

import com.welbevia.pg.lib.base.bean.O2OShop.O2OShopType;

public class SearchO2OShopReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set. It can take any of O2OShop's six constants, including ALL.
	 */
	private O2OShopType searchtype;
	private int cityId;
	private String filterBy;
	/**
	 * Each coordinate defaults to 0.0, so an unset position reads as 0,0.
	 */
	private double lat;
	private double lon;

	public O2OShopType getSearchtype() {
		return searchtype;
	}

	public void setSearchtype(O2OShopType searchtype) {
		this.searchtype = searchtype;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getFilterBy() {
		return filterBy;
	}

	public void setFilterBy(String filterBy) {
		this.filterBy = filterBy;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}
}
