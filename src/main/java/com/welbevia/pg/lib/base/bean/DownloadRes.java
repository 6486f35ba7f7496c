/*
 * Describes one resource by four strings and an int owner id. The plain accessors store and return
 * each value with no checks.
 */
package com.welbevia.pg.lib.base.bean;

import com.welbevia.pg.lib.base.BaseBean;

/**
 * A downloadable resource of an organisation (reply item of getDownloadRes).
 */
public class DownloadRes extends BaseBean {
	private static final long serialVersionUID = 1L;
	protected String resName;
	/**
	 * Size and type are kept as free text, so this class offers no numeric size or parsed type;
	 * callers interpret the strings themselves.
	 */
	protected String resSize;
	protected String resType;
	protected String resUrl;
	protected int ownerId;

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResSize() {
		return resSize;
	}

	public void setResSize(String resSize) {
		this.resSize = resSize;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
}
