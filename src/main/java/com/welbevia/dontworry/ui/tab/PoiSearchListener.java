/*
 * Receives POI search callbacks and, when a result holds at least one POI, wraps them in a new
 * NearbyPoiAdapter installed on the tab's listView4. Detail and indoor results are ignored.
 */
package com.welbevia.dontworry.ui.tab;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiSearchListener implements OnGetPoiSearchResultListener {
	
	final Nearby_Tab tab;

	PoiSearchListener(Nearby_Tab tab) {
		super();
		this.tab = tab;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null or empty POI list leaves the list view's current adapter in place.
		if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
			NearbyPoiAdapter adapter = new NearbyPoiAdapter(tab,result.getAllPoi(),tab.getActivity());
			tab.listView4.setAdapter(adapter);
		}
	}

}
