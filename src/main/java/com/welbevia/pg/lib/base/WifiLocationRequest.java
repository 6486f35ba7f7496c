/*
 * Carries three strings for a Wi-Fi location request: a client IP address, the phone's mac and an
 * access point's mac, none format-checked.
 */
package com.welbevia.pg.lib.base;

public class WifiLocationRequest {

	private String ipAddr;

	private String phoneMac;

	private String apMac;

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getPhoneMac() {
		return phoneMac;
	}

	public void setPhoneMac(String phoneMac) {
		this.phoneMac = phoneMac;
	}

	public String getApMac() {
		return apMac;
	}

	public void setApMac(String apMac) {
		this.apMac = apMac;
	}

}
