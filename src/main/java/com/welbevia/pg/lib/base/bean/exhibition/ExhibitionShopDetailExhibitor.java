/*
 * Describes one exhibitor's shop inside an exhibition: its ids, booth number, name, image, map
 * feature, phone number and description, all exposed through plain getters and setters.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;

public class ExhibitionShopDetailExhibitor extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Protected so subclasses and code in the same package can use these fields directly.
	 */
	protected int exhibitionId;//展会ID
	protected int shopId;//商户ID
	protected String boothNum;   //展位号
	
	private String shopName;
	/**
	 * Starts as an empty string, not null, so getShopImg returns a non-null value unless
	 * setShopImg is given null.
	 */
	private String shopImg = "";
	private int featureId;
	
	private String tel;
	private String description;
	
	public int getExhibitionId() {
		return exhibitionId;
	}
	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
	public int getShopId() {
		return shopId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public String getBoothNum() {
		return boothNum;
	}
	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public int getFeatureId() {
		return featureId;
	}
	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Static accessor that returns the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getShopImg() {
		return shopImg;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

}
