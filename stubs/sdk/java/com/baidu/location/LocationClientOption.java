// Stand-in for the Baidu location SDK's LocationClientOption (not available here): settings of a location client.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode locationMode;
	String coorType;
	int scanSpan;
	boolean isNeedAddress;
	boolean openGps;
	boolean locationNotify;
	boolean isNeedLocationDescribe;
	boolean isNeedLocationPoiList;
	boolean ignoreKillProcess;
	boolean ignoreCacheException;
	boolean enableSimulateGps;

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Interval between fixes in milliseconds; 0 means a single fix. */
	public void setScanSpan(int scanSpan) {
		// Only stored: LocationClient in this stub never reads the option and delivers one fix on
		// start(). The Baidu SDK instead locates again at this interval.
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean need) {
		this.isNeedAddress = need;
	}

	public void setOpenGps(boolean open) {
		this.openGps = open;
	}

	public void setLocationNotify(boolean notify) {
		this.locationNotify = notify;
	}

	public void setIsNeedLocationDescribe(boolean need) {
		this.isNeedLocationDescribe = need;
	}

	public void setIsNeedLocationPoiList(boolean need) {
		this.isNeedLocationPoiList = need;
	}

	public void setIgnoreKillProcess(boolean ignore) {
		this.ignoreKillProcess = ignore;
	}

	public void SetIgnoreCacheException(boolean ignore) {
		this.ignoreCacheException = ignore;
	}

	public void setEnableSimulateGps(boolean enable) {
		this.enableSimulateGps = enable;
	}
}
