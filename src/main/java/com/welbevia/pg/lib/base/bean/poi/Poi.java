/*
 * Stores one point of interest on a map: its orgId and mapId, map feature id and name, longitude
 * and latitude, a POIType category and a shop-type category. Both categories can be set from an
 * enum or from text. The text setters match names without regard to case, so values read as
 * strings can be turned into enum constants.
 */
package com.welbevia.pg.lib.base.bean.poi;

import com.welbevia.pg.lib.base.BaseBean;
import com.welbevia.pg.lib.base.POIListByTypeRequest.POIType;

/**
 * POI点数据结构
 * <p>
 * Main points:<br />
 * 1. 用来存储POI点的数据<br />
 * </p>
 * 
 * 
 * @see com.welbevia.pg.lib.base.BaseBean
 */
public class Poi extends BaseBean {
	private static final long serialVersionUID = 1L;

	private int orgId;
	private int mapId;
	private int featureId;
	private String featureName;
	private double longitude;
	private double latitude;
	private POIType poiType;
	private PoiShopType poiShopType;
	private int childId;

	/**
	 * Shop-type categories accepted by the text form of setPoiShopType.
	 */
	public enum PoiShopType {
		ATTRACTION, CHAIN_STORE, EXHI_FLOOR, SHOP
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

	public int getFeatureId() {
		return featureId;
	}

	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public POIType getPoiType() {
		return poiType;
	}

	public void setPoiType(POIType poiType) {
		this.poiType = poiType;
	}

	/**
	 * Maps text to a POIType without regard to case, so "toilet" gives TOILET; null or any
	 * unmatched text, such as "GATE", falls through to UNKNOWN, so this call never leaves the old
	 * value in place.
	 */
	public void setPoiType(String poiType) {
		if ("SHOP".equalsIgnoreCase(poiType)) {
			this.poiType = POIType.SHOP;
		} else if ("SCENERY".equalsIgnoreCase(poiType)) {
			this.poiType = POIType.SCENERY;
		} else if ("ENTRANCE".equalsIgnoreCase(poiType)) {
			this.poiType = POIType.ENTRANCE;
		} else if ("EXIT".equalsIgnoreCase(poiType)) {
			this.poiType = POIType.EXIT;
		} else if ("TOILET".equalsIgnoreCase(poiType)) {
			this.poiType = POIType.TOILET;
		} else if ("OTHER".equalsIgnoreCase(poiType)) {
			this.poiType = POIType.OTHER;
		} else {
			this.poiType = POIType.UNKNOWN;
		}
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public PoiShopType getPoiShopType() {
		return poiShopType;
	}

	public void setPoiShopType(PoiShopType poiShopType) {
		this.poiShopType = poiShopType;
	}
	
	/**
	 * Unlike setPoiType, unmatched or null text is ignored here and the previous value, null by
	 * default, stays; so "chain_store" sets CHAIN_STORE, but "PARK" changes nothing.
	 */
	public void setPoiShopType(String poiShopType) {
		if ("ATTRACTION".equalsIgnoreCase(poiShopType)) {
			this.poiShopType = PoiShopType.ATTRACTION;
		} else if ("CHAIN_STORE".equalsIgnoreCase(poiShopType)) {
			this.poiShopType = PoiShopType.CHAIN_STORE;
		} else if ("EXHI_FLOOR".equalsIgnoreCase(poiShopType)) {
			this.poiShopType = PoiShopType.EXHI_FLOOR;
		} else if ("SHOP".equalsIgnoreCase(poiShopType)) {
			this.poiShopType = PoiShopType.SHOP;
		}
	}
}
