/*
 * When the pager settles on a page, looks up that page's POI and restyles its map point with the
 * clicked icon, returning the previously highlighted point to the plain icon. The highlighted
 * point is kept in mapTab.selectedPoint between calls, so each selection restyles at most two
 * points.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.welbevia.pg.lib.base.POI;
import com.torrerio.mapping.dyn.DynamicPoint;
import com.torrerio.mapping.dyn.DynamicStyle;

class MapPageChangeListener implements OnPageChangeListener {
	final Map_superMap_Tab mapTab;
	
	MapPageChangeListener( Map_superMap_Tab mapTab) {
		 this.mapTab = mapTab;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// A page with no POI mapped skips the restyling but still refreshes the map.
		POI poi = this.mapTab.indexToPoi.get(position);
		if (poi != null) {
			DynamicPoint point = this.mapTab.poiToPoint.get(poi);
			//选中poi项，则显示为选中poi的图标
			DynamicStyle style = new DynamicStyle();
			style.setBackground(this.mapTab.poiIconClicked);
			point.setStyle(style);
			
			//将上次点击过的poi显示为普通圆点
			if (this.mapTab.selectedPoint != null) {
				DynamicStyle style1 = new DynamicStyle();
				style1.setBackground(this.mapTab.poiIcon);
				this.mapTab.selectedPoint.setStyle(style1);
			}
			this.mapTab.selectedPoint = point;
		}
		this.mapTab.mapControl.getMap().refresh();
	}
}
