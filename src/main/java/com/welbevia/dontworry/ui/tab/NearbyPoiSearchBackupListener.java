/*
 * Shows the places from a POI search in the nearby tab's listView3, building a fresh
 * NearbyPoiAdapter on each result. Detail and indoor callbacks do nothing.
 */
package com.welbevia.dontworry.ui.tab;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

class NearbyPoiSearchBackupListener implements OnGetPoiSearchResultListener{
  final Nearby_Tab nearbyTab;

  NearbyPoiSearchBackupListener(Nearby_Tab nearbyTab) {
    this.nearbyTab = nearbyTab;
  }

  @Override
  public void onGetPoiDetailResult(PoiDetailResult result) {
    
  }

  @Override
  public void onGetPoiIndoorResult(PoiIndoorResult result) {
    
  }

  @Override
  public void onGetPoiResult(PoiResult result) {
    // When the POI list is null or empty, listView3 keeps whatever adapter it already had.
    if(result.getAllPoi() != null && result.getAllPoi().size()>0){
      NearbyPoiAdapter adapter = new NearbyPoiAdapter(nearbyTab, result.getAllPoi(), nearbyTab.getActivity());
      nearbyTab.listView3.setAdapter(adapter);
    }
  }
}
