/*
 * One Wi-Fi observation of bssid, ssid and rssi, each kept exactly as set.
 */
package com.welbevia.pg.lib.base.measure;

import java.io.Serializable;

public class WiFiReading implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bssid;
	private String ssid;
	/**
	 * An int here, wider than BluetoothReading's short, so any int value is stored without
	 * narrowing.
	 */
	private int rssi;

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
}
