/*
 * Serializable point with an id, a name, a latitude, a longitude and a Shop or Store type. It has
 * plain getters and setters and does no validation.
 */
package com.welbevia.app.lib.bean;

import java.io.Serializable;

/**
 * A shop or store point shown on the shop map.
 */
public class ShopPoiBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int poiId;
	private String poiName;
	/**
	 * Plain doubles with no range check; both are 0.0 until set.
	 */
	private double lat;
	private double lon;
	/**
	 * Null until setPoiType is called.
	 */
	private PoiType poiType;

	public static enum PoiType {
		Shop, Store
	}

	public int getPoiId() {
		return poiId;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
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

	public PoiType getPoiType() {
		return poiType;
	}

	public void setPoiType(PoiType poiType) {
		this.poiType = poiType;
	}
}
