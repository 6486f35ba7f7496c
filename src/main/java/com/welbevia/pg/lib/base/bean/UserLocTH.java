/*
 * Records one report of a user device moving nearer to or farther from a Bluetooth device: the
 * device's int id and mac, the map id, the user's mac, a long push time and a NEAR or FAR status.
 */
package com.welbevia.pg.lib.base.bean;

/**
 * 用户设备和蓝牙设备靠近或更远
 */
public class UserLocTH {

	private int btId;

	private int mapId;
	
	private String btMac;
	
	private String userMac;
	
	private long pushTime;

	public static enum LocStatus {
		NEAR, FAR
	};

	/**
	 * Null until setStatus is called, since no default is assigned.
	 */
	private LocStatus status;

	public int getBtId() {
		return btId;
	}

	public void setBtId(int btId) {
		this.btId = btId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public LocStatus getStatus() {
		return status;
	}

	public void setStatus(LocStatus status) {
		this.status = status;
	}

	public String getBtMac() {
		return btMac;
	}

	public void setBtMac(String btMac) {
		this.btMac = btMac;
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
