/*
 * Keeps the map's highlighted marker in step with the scenic pager. When a page is selected, the
 * marker of that page's scenic gets the clicked icon, the previously selected marker reverts to
 * the normal icon, and the new marker is remembered. The scroll callbacks are left empty.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.Marker;
import com.welbevia.pg.lib.base.Scenic;

class ScenicPageChangeListener implements ViewPager.OnPageChangeListener {
    final CityService_MapActivity activity;

    ScenicPageChangeListener(CityService_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Scenic scenic = activity.positionScenics.get(position);
        if (scenic != null) {
            // A scenic placed at lat/lon 0 has no marker.
            Marker ma = activity.scenicMarkers.get(scenic);
            if (ma != null) {
                ma.setIcon(activity.markerIconClicked);
            }
            if (activity.selectedMarker != null) {
                activity.selectedMarker.setIcon(activity.markerIcon);
            }
            // This can become null when the scenic has no marker, leaving nothing to reset on the
            // next page change.
            activity.selectedMarker = ma;
        }

    }
}
