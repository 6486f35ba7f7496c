/*
 * Describes one resource tied to an exhibition by an int exhibitionId, with name, size, type and
 * URL strings. The fields are protected, so subclasses can use them directly.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;

public class ExhibitionRes extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when unset. The setter accepts any int, so a 0 or negative id is stored
	 * unchanged.
	 */
	protected int exhibitionId;
	protected String resName;
	protected String resSize;
	protected String resType;
	protected String resUrl;

	public int getExhibitionId() {
		return exhibitionId;
	}

	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}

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
}
