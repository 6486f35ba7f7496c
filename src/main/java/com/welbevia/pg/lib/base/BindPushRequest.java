/*
 * Mutable holder that pairs a CID string and a city name with an integer user UUID.
 */
package com.welbevia.pg.lib.base;

public class BindPushRequest {
	private String CID;
	private String cityName;
	/**
	 * Stays 0 until setUserUUID is called.
	 */
	private int userUUID;
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getUserUUID() {
		return userUUID;
	}
	public void setUserUUID(int userUUID) {
		this.userUUID = userUUID;
	}
}
