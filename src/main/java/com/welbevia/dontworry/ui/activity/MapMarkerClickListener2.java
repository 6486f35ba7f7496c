/*
 * Marker tap handler for the shop map. It makes the shop pager visible and, for a marker linked to
 * a shop bean, turns the pager to that bean's page.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MapMarkerClickListener2 implements BaiduMap.OnMarkerClickListener {
    final CityService_ShopMapActivity activity;

    MapMarkerClickListener2(CityService_ShopMapActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        if(activity.viewPager.getVisibility()==View.INVISIBLE)
            activity.viewPager.setVisibility(View.VISIBLE);
        // markerBeans maps a marker to its bean, and beanIndex maps that bean to its page number.
        // Markers with no bean only reveal the pager.
        if(activity.markerBeans.get(marker)!=null){
            activity.viewPager.setVisibility(View.VISIBLE);
            activity.viewPager.setCurrentItem(activity.beanIndex.get(activity.markerBeans.get(marker)));
            // The tapped marker gets the clicked icon. The old highlight is reset by
            // ShopPagerPageChangeListener when the page changes.
            marker.setIcon(activity.clickedIcon);
        }
        return false;
    }
}
