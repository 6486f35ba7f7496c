/*
 * Pager callback that keeps the map markers in step with the selected shop page. The page's bean
 * is looked up through indexBeans, and its marker from beanMarkers gets the clicked icon. The
 * previous currentMarker goes back to the normal icon, and the new marker becomes current.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.Marker;
import com.welbevia.app.lib.bean.ShopPoiBean;

class ShopPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final CityService_ShopMapActivity activity;

    ShopPagerPageChangeListener(CityService_ShopMapActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        ShopPoiBean bean=activity.indexBeans.get(arg0);
        // A page with no bean changes nothing. A bean with no marker still resets the old marker
        // and leaves currentMarker null.
        if(bean!=null){
            // A bean placed at lat/lon 0 has no marker.
            Marker marker=activity.beanMarkers.get(bean);
            if(marker!=null)
            marker.setIcon(activity.clickedIcon);
            if(activity.currentMarker!=null)
            activity.currentMarker.setIcon(activity.normalIcon);
            activity.currentMarker=marker;
        }
    }
}
