/*
 * Sends clicks from the navigation view's buttons, by view id, to NaviView actions or to direct
 * map calls; each id is checked in its own if statement.
 */
package com.torrerio.mapping;

import android.view.View;

import com.torrerio.data.GeoLine;

class NaviViewClickListener implements View.OnClickListener
{
	final NaviView naviView;
	NaviViewClickListener(NaviView naviView)
	{
		this.naviView = naviView;
	}

	public void onClick(View view)
	{
		int id = view.getId();

		if (id == R.id.imgbtn_navi_close )
		{
			naviView.showExitDialog();
		}
		if (id == R.id.imgbtn_navi_setting )
		{
			naviView.togglePause();
		}
		if (id == R.id.btn_navi_view_zoomin )
		{
			// Zoom factor 2.0 here and 0.5 for the zoom-out button, each followed by refresh so
			// the change is drawn.
			naviView.mapControl.getMap().zoom(2.0);
			naviView.mapControl.getMap().refresh();
		}
		if (id == R.id.btn_navi_view_zoomout )
		{
			naviView.mapControl.getMap().zoom(0.5);
			naviView.mapControl.getMap().refresh();
		}
		if (id == R.id.btn_navi_allview )
		{
			// The route is fetched on each click, its bounds become the view, and it is disposed
			// after use; a null route leaves the view unchanged.
			GeoLine route = naviView.navigation2.getRoute();

			if (route != null)
			{
				naviView.mapControl.getMap().setViewBounds(route.getBounds());
				naviView.mapControl.getMap().refresh();
				route.dispose();
			}
		}
		if (id == R.id.btn_navi_compass )
		{
			naviView.toggleCarUpFront();
		}
		if (id == R.id.btn_navi_locate_car )
		{
			naviView.locateMap();
		}
	}
}// class
