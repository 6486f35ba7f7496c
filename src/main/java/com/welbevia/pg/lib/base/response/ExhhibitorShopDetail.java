/*
 * Response bean describing one shop within an exhibition: its exhibition and shop ids, booth
 * number, name, feature id, tel, image and description. Text fields default to null and ids to 0;
 * the accessors only store and return values.
 */
package com.welbevia.pg.lib.base.response;

public class ExhhibitorShopDetail {
	private int exhibitionId;
	private int shopId;
	private String boothNum;
	private String shopName;
	private int featureId;
	private String tel;
	/**
	 * shopImg holds a single image string, whereas Exhhibitors carries both a shopImg and a list
	 * of ExhibitionShopImg entries.
	 */
	private String shopImg;
	private String description;
	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
	public int getExhibitionId() {
		return exhibitionId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getShopId() {
		return shopId;
	}
	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}
	public String getBoothNum() {
		return boothNum;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopName() {
		return shopName;
	}
	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}
	public int getFeatureId() {
		return featureId;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTel() {
		return tel;
	}
	public String getShopImg() {
		return shopImg;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
}
