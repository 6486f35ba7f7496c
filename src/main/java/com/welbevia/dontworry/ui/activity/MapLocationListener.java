/*
 * Receives fixes from the Baidu location client and mirrors them into the map activity. Each fix
 * updates the title city, the stored position and accuracy, and the map's my-location layer. The
 * heading comes from the activity's currentPage, which MapOrientationListener keeps current. Only
 * the first fix after locationRequested is set also moves the map to the user.
 */
package com.welbevia.dontworry.ui.activity;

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

public class MapLocationListener implements BDLocationListener {
    final CityService_MapActivity activity;

    public MapLocationListener(CityService_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || activity.mapView == null)
            return;
        //更新标题城市名称
        if (location.getCity() != null && !location.getCity().equals("")){
            activity.titleText.setText(location.getCity());
        }

        // curLatitude, curLongitude and mapZoom are saved so MapOrientationListener can rebuild
        // the location data when only the heading changes.
        activity.myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(activity.currentPage).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        // mapZoom holds the accuracy radius of the fix, not a zoom level; it is reused later as
        // the accuracy value.
        activity.mapZoom = location.getRadius();
        activity.baiduMap.setMyLocationData(locData);
        activity.curLatitude = location.getLatitude();
        activity.curLongitude = location.getLongitude();
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.map_locimg);
        MyLocationConfiguration configuration = new MyLocationConfiguration(activity.locationMode, true, mCurrentMarker);
        activity.baiduMap.setMyLocationConfigeration(configuration);
        // 首次定位
        if (activity.locationRequested) {
            // The flag is cleared before the map moves, so later fixes update the marker without
            // re-centering the map.
            activity.locationRequested = false;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            activity.baiduMap.animateMapStatus(u);
        }
    }
}
