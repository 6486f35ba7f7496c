/*
 * Links map markers to the scenic pager. Tapping any marker makes the pager visible. For a marker
 * tied to a scenic, it also turns to that scenic's page and gives the marker the clicked icon.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final CityService_MapActivity activity;

    MapMarkerClickListener(CityService_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (activity.viewPager.getVisibility() == View.INVISIBLE) {
            activity.viewPager.setVisibility(View.VISIBLE);
        }
        if (activity.markerScenics.get(marker) != null) {
            activity.viewPager.setVisibility(View.VISIBLE);
            // Two map lookups are chained here: marker to scenic, then scenic to page index.
            int position = activity.scenicPositions.get(activity.markerScenics.get(marker));
            activity.viewPager.setCurrentItem(position);
            marker.setIcon(activity.markerIconClicked);
        }
        return false;
    }
}
