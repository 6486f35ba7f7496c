/*
 * Carries the province list in one serializable field. The setter keeps the reference it is given,
 * and the field is null until set.
 */
package com.welbevia.pg.lib.base;

import java.util.List;
import java.io.Serializable;

/**
 * The decoded getCityList reply.
 */
public class CityListResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Province> provinceList;

	public List<Province> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<Province> provinceList) {
		this.provinceList = provinceList;
	}
}
