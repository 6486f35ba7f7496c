/*
 * Sends each click on the navigation overlay's buttons to the matching action on the owning
 * NaviOverlayView, its map control or its navigation object, choosing by the clicked view's id.
 * Zooming in or out and showing the whole route each refresh the map after changing it.
 */
package com.torrerio.mapping;

import android.view.View;

import com.torrerio.data.GeoLine;


class ButtonClickListener implements View.OnClickListener {
	
	final NaviOverlayView outer;
	
	ButtonClickListener(NaviOverlayView outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 退出
		if (id == R.id.imgbtn_navi_close) {
			outer.showExitDialog();
		}
		// 暂停继续
		if (id == R.id.imgbtn_navi_setting) {
			outer.togglePause();
		}
		// 放大
		if (id == R.id.btn_navi_view_zoomin) {
			outer.mapControl.getMap().zoom(2);
			outer.mapControl.getMap().refresh();
		}
		// 缩小
		if (id == R.id.btn_navi_view_zoomout) {
			outer.mapControl.getMap().zoom(0.5);
			outer.mapControl.getMap().refresh();
		}
		// 路线
		if (id == R.id.btn_navi_allview) {
			// The route's bounds are read before dispose is called on it, and nothing happens when
			// no route is available.
			GeoLine route = outer.navigation.getRoute();
			if (route != null) {
				outer.mapControl.getMap().setViewBounds(route.getBounds());
				outer.mapControl.getMap().refresh();
				route.dispose();
			}
		}
		// 指北针
		if (id == R.id.btn_navi_compass) {
			outer.toggleCarUp();
		}
		// 定位
		if (id == R.id.btn_navi_locate_car) {
			outer.locateMap();
		}
	}
}
