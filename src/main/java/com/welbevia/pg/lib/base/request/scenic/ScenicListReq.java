/*
 * Adds an int cityId and a type string to BaseRequest, both stored unchecked.
 */
package com.welbevia.pg.lib.base.request.scenic;

import com.welbevia.pg.lib.base.request.BaseRequest;

public class ScenicListReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int cityId;
	/**
	 * A String rather than an enum, so any text is accepted.
	 */
	private String type;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
