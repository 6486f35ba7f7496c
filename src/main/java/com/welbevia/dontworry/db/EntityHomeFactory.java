/*
 * Hands out one lazily created instance of each entity home class and keeps it in a static field,
 * so every caller of a getter shares the same object. On the first call a getter builds the home
 * with its no-argument constructor, and later calls return the cached instance.
 */
package com.welbevia.dontworry.db;

public class EntityHomeFactory {

	private static MapHome mapHome;

	private static LocationHome locHome;

	/**
	 * The POIHome instance is kept in this field, which only getPOIHome reads and fills.
	 */
	private static POIHome zoneHome;

	private static ResPackageHome resPackageHome;

	private static ScenicHome scenicHome;

	private static CityHome cityHome;

	/**
	 * HCityHome is cached apart from CityHome even though both produce LocCity, because each one
	 * talks to its own provider URI.
	 */
	private static HCityHome hCityHome;

	private static ProvinceHome provinceHome;
	
	private static ScenicDetailHome scenicDetailHome;

	public static MapHome getMapHome() {
		if (mapHome == null) {
			mapHome = new MapHome();
		}

		return mapHome;
	}

	public static LocationHome getLocationHome() {
		if (locHome == null) {
			locHome = new LocationHome();
		}

		return locHome;
	}

	public static POIHome getPOIHome() {
		if (zoneHome == null) {
			zoneHome = new POIHome();
		}

		return zoneHome;
	}

	public static ResPackageHome getResPackageHome() {
		if (resPackageHome == null) {
			resPackageHome = new ResPackageHome();
		}

		return resPackageHome;
	}

	public static ScenicHome getScenicHome() {
		if (scenicHome == null) {
			scenicHome = new ScenicHome();
		}

		return scenicHome;
	}

	public static CityHome getCityHome() {
		if (cityHome == null) {
			cityHome = new CityHome();
		}

		return cityHome;
	}

	public static HCityHome getHCityHome() {
		if (hCityHome == null) {
			hCityHome = new HCityHome();
		}

		return hCityHome;
	}

	public static ProvinceHome getProvinceHome() {
		if (provinceHome == null) {
			provinceHome = new ProvinceHome();
		}

		return provinceHome;
	}
	
	public static ScenicDetailHome getScenicDetailHome() {
		if (scenicDetailHome == null) {
			scenicDetailHome = new ScenicDetailHome();
		}

		return scenicDetailHome;
	}
}
