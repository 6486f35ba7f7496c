/*
 * One marketing entry: a MarketingType tag, name, image, address, a double price, startNum and a
 * coordinate pair. Each value is stored verbatim by its setter, with no range or null checks.
 */
package com.welbevia.pg.lib.base.bean.marketing;

import com.welbevia.pg.lib.base.BaseBean;

public class Marketing extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, because no default constant is assigned.
	 */
	private MarketingType type;
	private String name;
	private String imgUrl;
	private String addr;
	private double price;
	private int startNum;
	private double lat;
	private double lon;

	/**
	 * Has five constants and no ALL, unlike O2OShopType. The two enums are separate types, so a
	 * value from one cannot be assigned to the other without converting, for example by name.
	 */
	public static enum MarketingType {
		SHOP, TOUR, CHAIN_STORE, EXHI_FLOOR, EXHIBITION
	}

	public MarketingType getType() {
		return type;
	}

	public void setType(MarketingType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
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
