// Stand-in for the Baidu map SDK's PoiDetailSearchOption (not available here): the place id of a detail search.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
	String poiUid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.poiUid = uid;
		return this;
	}
}
