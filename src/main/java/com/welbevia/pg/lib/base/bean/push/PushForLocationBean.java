/*
 * Groups a device's userMac and regId with a map id, exhibition id, map feature id and a localTag
 * value, all stored and returned as given.
 */
package com.welbevia.pg.lib.base.bean.push;

import com.welbevia.pg.lib.base.BaseBean;

public class PushForLocationBean extends BaseBean {
	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 5484146624075505675L;
	
	private String userMac;
	private String regId;//设备的唯一ID
	private int mapId;//楼层ID
	private int exhId;//展会ID
	private int featureId;//地图特征ID
	/**
	 * Defaults to 1, so an object built without a call to setLocalTag reports 1 rather than 0.
	 */
	private int localTag = 1;// 定位标识
	
	public int getLocalTag() {
		return localTag;
	}
	public void setLocalTag(int localTag) {
		this.localTag = localTag;
	}
	public String getUserMac() {
		return userMac;
	}
	public void setUserMac(String userMac) {
		this.userMac = userMac;
	}
	public String getRegId() {
		return regId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public int getExhId() {
		return exhId;
	}
	public void setExhId(int exhId) {
		this.exhId = exhId;
	}
	public int getFeatureId() {
		return featureId;
	}
	public void setFeatureId(int featureId) {
		this.featureId = featureId;
	}
	
}
