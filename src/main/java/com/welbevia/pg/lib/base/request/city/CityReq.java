/*
 * A serializable holder for a single city name string, null until set. It carries no startPage or
 * pageSize.
 */
package com.welbevia.pg.lib.base.request.city;

import java.io.Serializable;

public class CityReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
