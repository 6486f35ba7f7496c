// Stand-in for the Baidu map SDK's PoiResult (not available here): one page of places from a city search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
	private final List<PoiInfo> pois;
	private final int currentPageNum;

	public PoiResult(List<PoiInfo> pois, int currentPageNum) {
		this.pois = pois;
		this.currentPageNum = currentPageNum;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}
}
