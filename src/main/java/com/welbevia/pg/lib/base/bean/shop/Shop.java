/*
 * A basic shop record: name, address, a coordinate pair and a list of image URLs. Each setter
 * stores its value as passed.
 */
package com.welbevia.pg.lib.base.bean.shop;

import com.welbevia.pg.lib.base.BaseBean;
import java.util.List;

public class Shop extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String address;
	private double lat;
	private double lon;
	/**
	 * The list reference is kept as given and handed back by the getter, so it is shared with the
	 * caller. It is null until set.
	 */
	private List<String> imageUrlList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public List<String> getImageUrlList() {
		return imageUrlList;
	}

	public void setImageUrlList(List<String> imageUrlList) {
		this.imageUrlList = imageUrlList;
	}
}
