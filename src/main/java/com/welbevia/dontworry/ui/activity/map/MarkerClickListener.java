/*
 * Handles taps on Baidu map markers in BaiduMap_Tab. A marker that is linked to a scenic shows the
 * card pager, selects that scenic's page and switches the marker to the selected icon.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BaiduMap_Tab outer;

    MarkerClickListener(BaiduMap_Tab tab) {
        super();
        this.outer = tab;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if(this.outer.pager.getVisibility() == View.INVISIBLE) {
            this.outer.pager.setVisibility(View.VISIBLE);
        }

        // markerScenics maps a marker to its scenic and scenicIndexes maps the scenic to its page,
        // so both entries must exist before a page is selected.
        if(this.outer.markerScenics.get(marker) != null) {
            this.outer.pager.setVisibility(View.VISIBLE);
            this.outer.pager.setCurrentItem(this.outer.scenicIndexes.get(this.outer.markerScenics.get(marker)).intValue());
            marker.setIcon(this.outer.selectedIcon);
        }

        return false;
    }
}
