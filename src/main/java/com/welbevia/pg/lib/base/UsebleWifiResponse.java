/*
 * Wraps a list of UsebleWifi entries; the setter keeps the caller's list reference and the getter
 * returns it, with no copy or null check.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class UsebleWifiResponse extends BaseBean{
	private static final long serialVersionUID = 1L;
	private List<UsebleWifi> wifiList;

	public List<UsebleWifi> getWifiList() {
		return wifiList;
	}

	public void setWifiList(List<UsebleWifi> wifiList) {
		this.wifiList = wifiList;
	}

}
