/*
 * Starts the nearby place detail activity for the tapped POI, handing over its uid in the
 * "Detailctivity.uid" extra.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.mapapi.search.core.PoiInfo;
import com.welbevia.dontworry.ui.activity.CityService_NearbyInfoDetailActivity;

class NearbyPoiInfoClickListener implements OnItemClickListener{
  final Nearby_Tab nearbyTab;

  NearbyPoiInfoClickListener(Nearby_Tab nearbyTab) {
    this.nearbyTab = nearbyTab;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {    
    PoiInfo info = (PoiInfo) parent.getAdapter().getItem(position);
    // A tap on an entry whose uid is null does nothing. The list's adapter must return PoiInfo
    // objects for the cast to hold.
    if(info.uid != null){
      Intent intent = new Intent(nearbyTab.getActivity(), CityService_NearbyInfoDetailActivity.class);
      intent.putExtra("Detailctivity.uid", info.uid);
      nearbyTab.startActivity(intent);
    }
  }

}
