/*
 * Request bean that adds org, building, floor and city ids, plus a shop type and a sub type, to
 * the shared BaseRequest fields.
 */
package com.welbevia.pg.lib.base.request;

public class ShopListRequest extends BaseRequest {

	private int orgId;
	private int buildingId;
	private int floorId;
	/**
	 * The type fields are Strings, so unlike the int ids they stay null when unset rather than 0.
	 */
	private String shopType;
	private String subShopType;
	private int cityId;
	
	public int getOrgId() {
		return orgId;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public int getBuildingId() {
		return buildingId;
	}
	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}
	public int getFloorId() {
		return floorId;
	}
	public void setFloorId(int floorId) {
		this.floorId = floorId;
	}
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getSubShopType() {
		return subShopType;
	}
	public void setSubShopType(String subShopType) {
		this.subShopType = subShopType;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}	
	
	
}
