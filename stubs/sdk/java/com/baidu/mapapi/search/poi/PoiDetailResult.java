// Stand-in for the Baidu map SDK's PoiDetailResult (not available here): name and detail page of one place.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
	private final String name;
	private final String detailUrl;

	public PoiDetailResult(String name, String detailUrl) {
		this.name = name;
		this.detailUrl = detailUrl;
	}

	public String getName() {
		return name;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
}
