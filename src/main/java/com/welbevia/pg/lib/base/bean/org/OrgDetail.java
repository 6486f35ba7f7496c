/*
 * A detail record for an organisation: a name, a list of image paths, starNum, an address, a
 * description and a text price, plus lists of UserImage entries and sub-shops. It also holds
 * coordinates, two flow counters, an opening time and a notice. Lists are stored and returned by
 * reference, so changing a list taken from a getter changes this bean.
 */
package com.welbevia.pg.lib.base.bean.org;

import com.welbevia.pg.lib.base.BaseBean;
import com.welbevia.pg.lib.base.UserImage;
import com.welbevia.pg.lib.base.bean.shop.Shop;
import java.util.List;

public class OrgDetail extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String scenicName;
	/**
	 * Holds several image paths as a list, unlike the single imgUrl strings of sibling beans. It
	 * is null until set, not an empty list.
	 */
	private List<String> imagePath;
	private int starNum;
	private String address;
	private String desc;
	/**
	 * Price is a String here, while ExhibitionDetail and ShopDetail use double, so moving a price
	 * between them needs parsing or formatting.
	 */
	private String price;
	private List<UserImage> founds;
	private List<Shop> subShops;
	private double lat;
	private double lon;
	/**
	 * Both flow setters accept any int, and nothing keeps the current value at or below the
	 * maximum.
	 */
	private int curFlow;
	private int maxFlow;
	private String openTime;
	private String notice;

	public String getScenicName() {
		return scenicName;
	}

	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}

	public List<String> getImagePath() {
		return imagePath;
	}

	public void setImagePath(List<String> imagePath) {
		this.imagePath = imagePath;
	}

	public int getStarNum() {
		return starNum;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<UserImage> getFounds() {
		return founds;
	}

	public void setFounds(List<UserImage> founds) {
		this.founds = founds;
	}

	public List<Shop> getSubShops() {
		return subShops;
	}

	public void setSubShops(List<Shop> subShops) {
		this.subShops = subShops;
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

	public int getCurFlow() {
		return curFlow;
	}

	public void setCurFlow(int curFlow) {
		this.curFlow = curFlow;
	}

	public int getMaxFlow() {
		return maxFlow;
	}

	public void setMaxFlow(int maxFlow) {
		this.maxFlow = maxFlow;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
