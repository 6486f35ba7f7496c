/*
 * Holds one city name, stored exactly as given. No check is made, so null or empty names are
 * allowed.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * Payload of getScenicListByCityName.
 */
public class CurrentCityRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
