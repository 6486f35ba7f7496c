/*
 * Adds one int cityId, which reads 0 until set, to BaseRequest.
 */
package com.welbevia.pg.lib.base.request;

public class MarketingReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int cityId;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
