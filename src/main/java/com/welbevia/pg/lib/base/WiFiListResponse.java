/*
 * Wraps a list of WifiApModel entries in a package-private field with a plain getter and setter.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class WiFiListResponse {
	List<WifiApModel> wifiList;

	public List<WifiApModel> getWifiList() {
		return wifiList;
	}

	public void setWifiList(List<WifiApModel> wifiList) {
		this.wifiList = wifiList;
	}
}
