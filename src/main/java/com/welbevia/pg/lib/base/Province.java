/*
 * A province's name, English name and city list, held in protected fields behind plain accessors.
 * The setter keeps the list reference it is given, so later changes to that list show through
 * getCityList().
 */
package com.welbevia.pg.lib.base;

import java.util.List;

/**
 * A province with its cities (element of CityListResponse, payload of getScenicList).
 */
public class Province extends BaseBean {
	private static final long serialVersionUID = 1L;
	protected String name;
	protected String enName;
	protected List<City> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}
}
