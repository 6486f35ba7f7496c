/*
 * Carries one shop's links to an organization, a map and a feature, plus its booth number, as a
 * plain bean that inherits from BaseBean.
 */
package com.welbevia.pg.lib.base.bean.shop;

import com.welbevia.pg.lib.base.BaseBean;

public class OrgShop extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int shopId;
	private int orgId;
	/**
	 * The map, booth and feature fields are protected, so subclasses can read and set them without
	 * the accessors; unset int fields read as 0.
	 */
	protected int mapId;
	protected String boothNum;
	protected int featureId;

	public int getShopId() {
		return shopId;
	}
	
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getOrgId() {
		return orgId;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public String getBoothNum() {
		return boothNum;
	}
	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}
	public int getFeatureId() {
		return featureId;
	}
	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}

}
