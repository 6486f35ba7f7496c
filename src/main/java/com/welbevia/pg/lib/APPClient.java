package com.welbevia.pg.lib;

import android.os.Build;

import com.welbevia.pg.lib.base.bean.InfoType;

/**
 * Describes the calling app and device. It is sent as "client" with every request to the app
 * server.
 */
public class APPClient {

	private String appId = InfoType.appId.cityservice.name();
	private String os = "android";
	private String osVersion = Build.VERSION.RELEASE;
	private String brand = Build.BRAND;
	private String model = Build.MODEL;

	public APPClient() {
	}

	public String getAppId() {
		return appId;
	}

	public String getOs() {
		return os;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getBrand() {
		return brand;
	}

	public String getModel() {
		return model;
	}
}
