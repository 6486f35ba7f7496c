/*
 * An expanded shop record: name, image, address, description, price, startNum, location, mallId
 * and boothNum, plus lists of UserImage entries and other Shop entries. Lists are kept by
 * reference, so a caller that edits a returned list edits this bean.
 */
package com.welbevia.pg.lib.base.bean.shop;

import com.welbevia.pg.lib.base.BaseBean;
import com.welbevia.pg.lib.base.UserImage;
import java.util.List;

public class ShopDetail extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String imgUrl;
	private String addr;
	private String desc;
	/**
	 * Defaults to 0.0, and no range check is made, so a negative price is stored too.
	 */
	private double price;
	private int startNum;
	private double lat;
	private double lon;
	/**
	 * mallId is an int that defaults to 0. boothNum is a String, so non-numeric values are kept as
	 * given.
	 */
	private int mallId;
	private String boothNum;
	private List<UserImage> founds;
	/**
	 * Holds Shop rather than ShopDetail entries, so each one carries only name, address,
	 * coordinates and image URLs.
	 */
	private List<Shop> otherShops;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public int getMallId() {
		return mallId;
	}

	public void setMallId(int mallId) {
		this.mallId = mallId;
	}

	public String getBoothNum() {
		return boothNum;
	}

	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}

	public List<UserImage> getFounds() {
		return founds;
	}

	public void setFounds(List<UserImage> founds) {
		this.founds = founds;
	}

	public List<Shop> getOtherShops() {
		return otherShops;
	}

	public void setOtherShops(List<Shop> otherShops) {
		this.otherShops = otherShops;
	}
}
