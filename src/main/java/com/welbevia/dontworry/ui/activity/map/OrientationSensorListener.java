/*
 * Turns heading readings into an updated my-location marker on the Baidu map. It reuses the last
 * position and accuracy that BaiduLocationListener stored on the tab. The heading is kept in
 * pageIndex, so the next location fix keeps it.
 */
package com.welbevia.dontworry.ui.activity.map;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.welbevia.dontworry.ui.activity.OnShakeListener;

import org.welbevia.cityservice.R;

class OrientationSensorListener implements OnShakeListener{
    final BaiduMap_Tab outer;

    OrientationSensorListener(BaiduMap_Tab tab) {
        this.outer = tab;
    }

    @Override
    public void onShake(float direction) {
        // The cast truncates toward zero, so 123.9 becomes 123.
        outer.pageIndex = (int) direction;
        
        MyLocationData locData = new MyLocationData.Builder()  
                .accuracy(outer.zoom)
                // 此处设置开发者获取到的方向信息，顺时针0-360  
                .direction(outer.pageIndex) 
                .latitude(outer.latitude)  
                .longitude(outer.longitude).build();  
        outer.baiduMap.setMyLocationData(locData);
        
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory  
        		.fromResource(R.drawable.map_locimg);  
        // The configuration is rebuilt on every reading with the tab's current locationMode, so a
        // mode change on the tab takes effect at the next heading.
        MyLocationConfiguration config = new MyLocationConfiguration(outer.locationMode, true,  
                mCurrentMarker);  
        outer.baiduMap.setMyLocationConfigeration(config);
    }

}
