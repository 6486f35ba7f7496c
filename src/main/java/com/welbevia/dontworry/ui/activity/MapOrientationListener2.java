/*
 * Compass callback for the shop map. Each reading is stored in selectedIndex as the heading. It
 * then re-sends the latitude, longitude and accuracy last saved by MapLocationListener2 together
 * with the new heading, so the location marker turns without waiting for a new fix.
 */
package com.welbevia.dontworry.ui.activity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;

import org.welbevia.cityservice.R;

class MapOrientationListener2 implements OnShakeListener {
    final CityService_ShopMapActivity activity;
    MapOrientationListener2(CityService_ShopMapActivity activity){
        this.activity=activity;
    }
    @Override
    public void onShake(float value) {
        // The float is truncated toward zero, e.g. 127.9 becomes 127. The location callback also
        // reads this field as its direction.
        activity.selectedIndex=(int)value;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(activity.mapScale)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(activity.selectedIndex).latitude(activity.latitude)
                .longitude(activity.longitude).build();
        activity.baiduMap.setMyLocationData(locData);
        BitmapDescriptor locIconDes = BitmapDescriptorFactory
                .fromResource(R.drawable.map_locimg);
        // The configuration is rebuilt on every reading, the same way as in the location callback,
        // so the mode and icon stay the same in both paths.
        MyLocationConfiguration config = new MyLocationConfiguration(activity.locationMode,true,locIconDes);
        activity.baiduMap.setMyLocationConfigeration(config); // 改变定位模式，重新加载定位图标
    }
}
