/*
 * Feeds the map tab's pageViews to a ViewPager, using each View itself as its page key, so
 * isViewFromObject is an identity check.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class MapTabPagerAdapter extends PagerAdapter {
	final Map_superMap_Tab mapTab;
	
	MapTabPagerAdapter(Map_superMap_Tab mapTab) {
		this.mapTab = mapTab;
	}

	@Override
	public int getCount() {
		return mapTab.pageViews == null ? 0:mapTab.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// The modulo keeps the index inside the list: with 3 views, position 4 maps to view 1.
			// A failed addView is ignored and the view is still returned.
			container.addView(mapTab.pageViews.get(position%mapTab.pageViews.size()));
		} catch (Exception e) {
		}
		return mapTab.pageViews.get(position%mapTab.pageViews.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
