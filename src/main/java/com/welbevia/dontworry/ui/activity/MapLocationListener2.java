/*
 * Baidu location callback for the shop map. Each fix is copied into shared fields on the activity
 * (myLatLng, latitude, longitude, mapScale), which MapOrientationListener2 reuses when the heading
 * changes. The fix is shown as the my-location marker, pointing in the current heading. Only on
 * the first fix is the map also moved to centre on it.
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

public class MapLocationListener2 implements BDLocationListener{
    final CityService_ShopMapActivity activity;
    public MapLocationListener2(CityService_ShopMapActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive with no location or no map view are dropped before any field changes.
        if (location == null || activity.mapView == null)
            return;
        activity.myLatLng=new LatLng(location.getLatitude(),location.getLongitude());
        // The fix radius becomes the accuracy circle, and selectedIndex, the last heading stored
        // by the orientation listener, becomes the direction.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(activity.selectedIndex).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.mapScale = location.getRadius();
        activity.baiduMap.setMyLocationData(locData);
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        BitmapDescriptor locIconDes = BitmapDescriptorFactory
                .fromResource(R.drawable.map_locimg);
        // The configuration is built from locationMode as it stands now, so a mode set elsewhere
        // on the activity shows up on the next fix.
        MyLocationConfiguration config = new MyLocationConfiguration(activity.locationMode,true,locIconDes);
        activity.baiduMap.setMyLocationConfigeration(config); // 改变定位模式，重新加载定位图标
        // firstFix is cleared before the animation. Later fixes move the marker but never move the
        // map again.
        if (activity.firstFix) {
            activity.firstFix = false;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(
                    location.getLatitude(), location.getLongitude()));
            activity.baiduMap.animateMapStatus(msu);
        }

    }
}
