/*
 * Extends CityBase with per-city settings: descriptive text and an image URL, numeric ids for
 * province, organization and map, GIS service and layer names and URLs, a search switch, and a
 * view scale with a center point. Every property is a field whose setter stores the value as
 * given, except the city id accessors, which work on the id inherited from CityBase. convert2Base
 * goes the other way and reduces a City to a plain CityBase.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.base.bean.CityBase;

public class City extends CityBase {

	private static final long serialVersionUID = 1L;
	private String cityDesc;
	private String imgUrl;
	private String cityEnName;
	@Deprecated
	private int cityID;
	private int cityNumber;
	private int proID;
	private int orgId;
	private int mapId;
	private String gisUrl;
	/**
	 * Defaults to false; its getter is named getEnableSearch rather than isEnableSearch.
	 */
	private boolean enableSearch;
	private String superMapName;
	private String queryLayerName;
	private String serviceName;
	private String serviceAddress;

	/**
	 * scale, centerPointX and centerPointY default to 0 until set, and nothing here checks their
	 * range.
	 */
	private float scale;
	private double centerPointX;
	private double centerPointY;

	/**
	 * Both GIS URLs are kept as plain strings; nothing here parses or validates them.
	 */
	private String gisMapUrl;
	private String gisRouteUrl;

	private String shopNameOnGis;
	private int shopLayerId;
	private String navigationPathName;

	/**
	 * Returns the id inherited from CityBase, the same value getId gives, rather than a field
	 * declared in this class.
	 */
	public int getCityID() {
		return id;

	}

	/**
	 * Writes the inherited id, so getId returns this value afterwards, and convert2Base copies it.
	 */
	public void setCityID(int id) {
		this.id = id;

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

	public int getProID() {
		return proID;
	}

	public void setProID(int proID) {
		this.proID = proID;
	}

	public int getCityNumber() {
		return cityNumber;
	}

	public void setCityNumber(int cityNumber) {
		this.cityNumber = cityNumber;
	}

	public String getCityEnName() {
		return cityEnName;
	}

	public void setCityEnName(String cityEnName) {
		this.cityEnName = cityEnName;
	}

	public String getCityDesc() {
		return cityDesc;
	}

	public void setCityDesc(String cityDesc) {
		this.cityDesc = cityDesc;
	}

	public String getGisUrl() {
		return gisUrl;
	}

	public void setGisUrl(String gisUrl) {
		this.gisUrl = gisUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String img) {
		this.imgUrl = img;
	}

	public boolean getEnableSearch() {
		return enableSearch;
	}

	public void setEnableSearch(boolean isEnableSearch) {
		this.enableSearch = isEnableSearch;
	}

	public String getSuperMapName() {
		return superMapName;
	}

	public void setSuperMapName(String superMapName) {
		this.superMapName = superMapName;
	}

	public String getQueryLayerName() {
		return queryLayerName;
	}

	public void setQueryLayerName(String queryLayerName) {
		this.queryLayerName = queryLayerName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceAddress() {
		return serviceAddress;
	}

	public void setServiceAddress(String serviceAddress) {
		this.serviceAddress = serviceAddress;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public double getCenterPointX() {
		return centerPointX;
	}

	public void setCenterPointX(double centerPointX) {
		this.centerPointX = centerPointX;
	}

	public double getCenterPointY() {
		return centerPointY;
	}

	public void setCenterPointY(double centerPointY) {
		this.centerPointY = centerPointY;
	}

	public String getGisMapUrl() {
		return gisMapUrl;
	}

	public void setGisMapUrl(String gisMapUrl) {
		this.gisMapUrl = gisMapUrl;
	}

	public String getGisRouteUrl() {
		return gisRouteUrl;
	}

	public void setGisRouteUrl(String gisRouteUrl) {
		this.gisRouteUrl = gisRouteUrl;
	}

	public int getShopLayerId() {
		return shopLayerId;
	}

	public void setShopLayerId(int shopLayerId) {
		this.shopLayerId = shopLayerId;
	}

	public String getShopNameOnGis() {
		return shopNameOnGis;
	}

	public void setShopNameOnGis(String shopNameOnGis) {
		this.shopNameOnGis = shopNameOnGis;
	}

	public String getNavigationPathName() {
		return navigationPathName;
	}

	public void setNavigationPathName(String navigationPathName) {
		this.navigationPathName = navigationPathName;
	}

	/**
	 * Builds a new CityBase and copies only the id and city name, dropping every City-specific
	 * field such as map ids, GIS settings and the view scale. For example, a City with id 5
	 * becomes a CityBase with id 5, the same name and every other field at its CityBase default. A
	 * null argument throws NullPointerException at the first getter call.
	 */
	public static CityBase convert2Base(City city) {
		CityBase base = new CityBase();
		base.setId(city.getId());
		base.setCityName(city.getCityName());
		return base;
	}
}
