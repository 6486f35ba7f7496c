/*
 * Keeps the map marker highlight in step with the pager. When a page is selected, the POI at that
 * index gets the highlighted pin, the previously highlighted marker returns to the normal pin, and
 * the activity records the new one in selectedPoint. The map is refreshed either way so the new
 * styles are drawn.
 */
package com.welbevia.dontworry.ui.supermap;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.welbevia.pg.lib.base.POI;
import com.torrerio.mapping.dyn.DynamicPoint;
import com.torrerio.mapping.dyn.DynamicStyle;

class PoiPageChangeListener implements OnPageChangeListener {

	final CityService_SuperMapActivity activity;

	PoiPageChangeListener(CityService_SuperMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int newSelection) {
		// Page positions are list indexes recorded by addPagerItem; a position with no POI changes
		// no style.
		POI poi = activity.indexToPoi.get(newSelection);
		if (poi != null) {
			// Highlight the selected POI's marker and restore the previous one
			DynamicPoint currentPoint = activity.poiToPoint.get(poi);

			DynamicStyle style3 = new DynamicStyle();
			style3.setBackground(activity.selectedPinBitmap);
			currentPoint.setStyle(style3);
			if (activity.selectedPoint != null) {
				DynamicStyle style4 = new DynamicStyle();
				style4.setBackground(activity.pinBitmap);
				activity.selectedPoint.setStyle(style4);
			}
			activity.selectedPoint = currentPoint;
		} 
		activity.mapControl.getMap().refresh();
	}

}
