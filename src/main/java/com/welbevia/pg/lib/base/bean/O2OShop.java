/*
 * Describes one shop-like entry: an O2OShopType tag, name, address, image URL, startNum and a
 * coordinate pair. Each value passes through its setter unchecked.
 */
package com.welbevia.pg.lib.base.bean;

import com.welbevia.pg.lib.base.BaseBean;

/**
 * One search hit of searchO2OShop.
 */
public class O2OShop extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, because an enum field gets no default constant.
	 */
	private O2OShopType type;
	private String name;
	private String addr;
	private String imgUrl;
	private int startNum;
	private double lat;
	private double lon;

	/**
	 * Has six constants. SearchO2OShopReq reuses this enum for its searchtype, so adding or
	 * renaming a constant changes the values that request can carry too.
	 */
	public static enum O2OShopType {
		ALL, SHOP, CHAIN_STORE, EXHIBITION, EXHI_FLOOR, TOUR
	}

	public O2OShopType getType() {
		return type;
	}

	public void setType(O2OShopType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getStartNum() {
		return startNum;
	}

	public void setStartNum(int startNum) {
		this.startNum = startNum;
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
