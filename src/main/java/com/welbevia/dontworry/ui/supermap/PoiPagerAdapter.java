/*
 * Serves the activity's pre-built pageViews to the ViewPager; the page count follows that list's
 * size, and destroyItem leaves views attached.
 */
package com.welbevia.dontworry.ui.supermap;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PoiPagerAdapter extends PagerAdapter {
	final CityService_SuperMapActivity activity;

	PoiPagerAdapter(CityService_SuperMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews == null ? 0 : activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		try {
			// Positions wrap by modulo, so position 7 with 5 pages gives view 2. Adding a view
			// that already has a parent throws, and the catch lets that attached view be returned
			// unchanged.
			container.addView(activity.pageViews.get(position%activity.pageViews.size()));
		} catch (Exception e) {
		}
		return activity.pageViews.get(position%activity.pageViews.size());
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {

	}

}
