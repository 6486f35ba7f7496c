/*
 * Describes one Wi-Fi access point: bssid, ssid, signal strength, map id and map coordinates, plus
 * enabled and deleted flags. Two derived getters turn the stored fields into a 0 to 100 strength
 * score and a display label.
 */
package com.welbevia.pg.lib.base;

public class WifiApModel extends BaseBean {

	
	private static final long serialVersionUID = 1L;
	
	/**
	 * mac地址
	 */
	protected String bssid = "";
	
	/**
	 * 名称
	 */
	protected String ssid = "";
	
	/**
	 * 信号强度
	 */
	protected int rssi = 0;
	
	/**
	 * 地图标识
	 */
	protected int mapId = 0;
	
	/**
	 * 地图坐标x
	 */
	protected int mapXCord = 0;
	
	/**
	 * 地图坐标y
	 */
	protected int mapYCord = 0;
	
	/**
	 * 是否有效
	 */
	protected boolean enabled = true;

	/**
	 * 是否已被删除
	 */
	protected boolean isDeleted = false;


	
	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getMapXCord() {
		return mapXCord;
	}

	public void setMapXCord(int mapXCord) {
		this.mapXCord = mapXCord;
	}

	public int getMapYCord() {
		return mapYCord;
	}

	public void setMapYCord(int mapYCord) {
		this.mapYCord = mapYCord;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * Unboxes into the primitive field, so passing null throws NullPointerException.
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getIsDeleted() {
		return isDeleted;
	}
	
	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * Shifts rssi up by 100 and clamps the result to 0..100: rssi -65 gives 35, -110 gives 0, and
	 * any rssi of 0 or above gives 100.
	 */
	public int getNormalizedSignalStrength() {
		int strength = rssi + 100;
		if (strength < 0) strength = 0;
		if (strength > 100) strength = 100;
		return strength;
	}
	
	/**
	 * Builds ssid followed by bssid in parentheses; a field set to null appears as the text null.
	 */
	public String getHumanReadableName() {
		return ssid + " (" + bssid + ")";
	}
}
