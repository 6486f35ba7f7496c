/*
 * Carries list-request parameters on top of BaseRequest: a place id, a paging-mode flag and a
 * deprecated page number, each with a plain getter and setter.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.base.request.BaseRequest;

public class SharedListRequest extends BaseRequest {
	
	/**
	 * 场馆标识
	 */
	protected int placeId;
	
	/**
	 * Starts false; nothing here links it to curPage, so callers choose which paging value
	 * applies.
	 */
	protected boolean useNewPaging;
	
	@Deprecated
	protected int curPage;
	
	
	public int getPlaceId() {
		return placeId;
	}
	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public boolean isUseNewPaging() {
		return useNewPaging;
	}
	public void setUseNewPaging(boolean useNewPaging) {
		this.useNewPaging = useNewPaging;
	}
	public int getCurPage() {
		return curPage;
	}
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
	
	
}
