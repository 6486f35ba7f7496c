/*
 * Serializable bean that holds the server's newest app version, its creation date and its download
 * address, all as strings.
 */
package com.welbevia.dontworry.lib.bean;

import java.io.Serializable;

/**
 * The newest app version offered by the server (reply of getMaxSoftVersion).
 */
public class SoftwareVersion implements Serializable {
	/**
	 * Changing this value stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private String appVersion;
	private String createDate;
	private String downloadURL;

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}
}
