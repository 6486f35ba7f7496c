/*
 * Shows a Baidu map at zoom 17.5 with the zoom and scale controls hidden. If ApplicationContext
 * holds a location, the map is first centred there. The activity forwards onResume, onPause and
 * onDestroy to the map view. A tap on the map only prints the current zoom level to standard
 * output.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

public class BaiduMapActivity extends Activity implements OnMapClickListener {

	MapView mapView;
	BaiduMap baiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_activity);
		initMap();
	}

	private void initMap() {
		// On API 19 and above the status bar is made translucent, so the content view is padded
		// down by the status bar height to keep the layout below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		mapView = (MapView) findViewById(R.id.baidu_map);
		mapView.showZoomControls(false);
		// Removes the MapView's child at index 1, which requires the view to have at least two
		// children at this point.
		mapView.removeViewAt(1);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		// 设置定位图层
		baiduMap.setMyLocationEnabled(true);

		if (ApplicationContext.getInstance().getLocation() != null) {
			// 将地图也移动到和自己位置的这个地方
			LatLng latLng = new LatLng(ApplicationContext.getInstance()
					.getLocation().getLatitude(), ApplicationContext
					.getInstance().getLocation().getLongitude());
			MapStatusUpdate latlngUpdate = MapStatusUpdateFactory
					.newLatLng(latLng);
			baiduMap.setMapStatus(latlngUpdate);
		}

		baiduMap.setOnMapClickListener(this);

		// This zoom is applied after the optional centring step, so it is set whether or not a
		// location was known.
		MapStatus ms = new MapStatus.Builder().zoom(17.5f).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		System.out.println("1419===" + baiduMap.getMapStatus().zoom);
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps unhandled here.
		return false;
	}

}
