/*
 * Combines an exhibition's own name, description, image, price and time span with the id, name,
 * address and coordinates of its organisation. All are plain fields with pass-through accessors,
 * so the organisation values are independent copies rather than a reference to another object.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;

public class ExhibitionInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String description;
	private String imgUrl;
	private double price;
	/**
	 * Start and end are held as strings, so no parsing happens here and nothing checks that the
	 * end falls after the start.
	 */
	private String startTimeStr;
	private String endTimeStr;
	/**
	 * The organisation id is an int that reads 0 when unset, and the setter accepts any int,
	 * including negatives.
	 */
	private int orgId;
	private String orgName;
	private String orgAddr;
	/**
	 * Both coordinates default to 0.0 when never set, so an unset location reads as 0,0.
	 */
	private double orgLat;
	private double orgLon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgAddr() {
		return orgAddr;
	}

	public void setOrgAddr(String orgAddr) {
		this.orgAddr = orgAddr;
	}

	public double getOrgLat() {
		return orgLat;
	}

	public void setOrgLat(double orgLat) {
		this.orgLat = orgLat;
	}

	public double getOrgLon() {
		return orgLon;
	}

	public void setOrgLon(double orgLon) {
		this.orgLon = orgLon;
	}
}
