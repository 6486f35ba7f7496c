/*
 * Records one event of a user device coming near a Bluetooth positioning device: map id, integer x
 * and y map coordinates, the user's mac string and a long push time.
 */
package com.welbevia.pg.lib.base.bean;

/**
 * 用户设备和蓝牙定位设备接近时
 */
public class UserLocBT {

	/**
	 * 地图标识
	 */
	private int mapId;

	private int mapXcord;

	private int mapYcord;

	/**
	 * 蓝牙标识
	 */
	private String userMac;

	/**
	 * Holds a long whose unit is not fixed here; it stays zero until setPushTime is called.
	 */
	private long pushTime;

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getMapXcord() {
		return mapXcord;
	}

	public void setMapXcord(int mapXcord) {
		this.mapXcord = mapXcord;
	}

	public int getMapYcord() {
		return mapYcord;
	}

	public void setMapYcord(int mapYcord) {
		this.mapYcord = mapYcord;
	}

	public String getUserMac() {
		return userMac;
	}

	public void setUserMac(String userMac) {
		this.userMac = userMac;
	}

	public long getPushTime() {
		return pushTime;
	}

	public void setPushTime(long pushTime) {
		this.pushTime = pushTime;
	}

}
