/*
 * Receives location fixes from the Baidu location SDK and pushes them into the owning
 * BaiduMap_Tab. The city name goes to the title. The coordinates and accuracy radius are stored on
 * the tab and fed to the map's my-location layer. The map is moved to the fix once when the tab
 * has flagged a pending recenter. The stored latitude, longitude and radius are the values
 * OrientationSensorListener reuses when only the heading changes.
 */
package com.welbevia.dontworry.ui.activity.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import org.welbevia.cityservice.R;

/**
 * 实现定位监听器的类
 */
public class BaiduLocationListener implements BDLocationListener{
    final BaiduMap_Tab outer;

    public BaiduLocationListener(BaiduMap_Tab tab) {
        super();
        this.outer = tab;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix, or a tab whose map view is gone, is ignored, so nothing on the tab is
        // touched.
        if(location == null || outer.mapView == null) {
            return;
        } else {
            if(location.getCity() != null && !location.getCity().equals("")) {
                outer.titleText.setText(location.getCity());
            }

            outer.myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The heading comes from pageIndex, which OrientationSensorListener sets from the
            // sensor direction, so each new fix keeps the last known heading.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(outer.pageIndex).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // zoom holds the accuracy radius in this class, and it is reused as the accuracy when
            // only the heading changes.
            outer.zoom = location.getRadius();
            outer.baiduMap.setMyLocationData(locData);
            outer.latitude = location.getLatitude();
            outer.longitude = location.getLongitude();
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_locimg);
            MyLocationConfiguration config = new MyLocationConfiguration(outer.locationMode, true, descriptor);
            outer.baiduMap.setMyLocationConfigeration(config);
            // The flag is cleared before animating, so only the first fix after it is set moves
            // the map; later fixes update the location dot only.
            if(outer.locationPending) {
                outer.locationPending = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                outer.baiduMap.animateMapStatus(update);
            }

            return;
        }
    }
}
