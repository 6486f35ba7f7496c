/*
 * Turns direction readings from an OnShakeListener source into the heading of the user's location
 * marker. It stores the whole-degree heading in currentPage and rebuilds the location data from
 * the last saved position and accuracy. It therefore relies on MapLocationListener having recorded
 * a fix first.
 */
package com.welbevia.dontworry.ui.activity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;

import org.welbevia.cityservice.R;

class MapOrientationListener implements OnShakeListener {
    final CityService_MapActivity activity;

    MapOrientationListener(CityService_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake(float direction) {
        // The cast truncates toward zero, so a reading of 123.9 becomes 123.
        int d = (int) direction;
        activity.currentPage = d;
        MyLocationData locData = new MyLocationData.Builder().accuracy(activity.mapZoom).direction(activity.currentPage).latitude(activity.curLatitude).longitude(activity.curLongitude).build();
        activity.baiduMap.setMyLocationData(locData);
        // The marker configuration is rebuilt here the same way MapLocationListener builds it.
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.map_locimg);
        MyLocationConfiguration configuration = new MyLocationConfiguration(activity.locationMode, true, mCurrentMarker);
        activity.baiduMap.setMyLocationConfigeration(configuration);
    }
}
