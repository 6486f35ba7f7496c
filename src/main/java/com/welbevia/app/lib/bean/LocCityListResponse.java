/*
 * Turns a CityListResponse into LocProvince objects, each holding LocCity copies of its cities, so
 * callers work with local types instead of server ones. Only a province's id, name and English
 * name, and a city's id and city name, are copied.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.pg.lib.base.City;
import com.welbevia.pg.lib.base.CityListResponse;
import com.welbevia.pg.lib.base.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * The getCityList reply turned into local provinces and cities.
 */
public class LocCityListResponse {

	private List<LocProvince> locProList;

	public LocCityListResponse() {
	}

	/**
	 * The list is created before the null check, so it is never null even when the reply has no
	 * provinces. A province whose city list is null gets an empty list. Example: one province with
	 * three cities and one with none give two entries, holding 3 and 0 cities.
	 */
	public LocCityListResponse(CityListResponse response) {
		locProList = new ArrayList<LocProvince>();
		if (response.getProvinceList() == null) {
			return;
		}
		for (Province province : response.getProvinceList()) {
			LocProvince locPro = new LocProvince();
			locPro.setId(province.getId());
			locPro.setName(province.getName());
			locPro.setEnName(province.getEnName());
			List<LocCity> locCities = new ArrayList<LocCity>();
			if (province.getCityList() != null) {
				for (City city : province.getCityList()) {
					LocCity locCity = new LocCity();
					locCity.setId(city.getId());
					locCity.setCityName(city.getCityName());
					locCities.add(locCity);
				}
			}
			locPro.setLocCityList(locCities);
			locProList.add(locPro);
		}
	}

	public List<LocProvince> getLocProList() {
		return locProList;
	}

	public void setLocProList(List<LocProvince> locProList) {
		this.locProList = locProList;
	}
}
