/*
 * Adds only cityName to BaseBean. It is protected so subclasses can reach it directly, and it is
 * null until set.
 */
package com.welbevia.pg.lib.base.bean;

import com.welbevia.pg.lib.base.BaseBean;

/**
 * A city id and name.
 */
public class CityBase extends BaseBean {
	private static final long serialVersionUID = 1L;
	protected String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
