/*
 * Hands the views in the owning tab's pagerViews list to a ViewPager, mapping each page position
 * onto that list by modulo so positions past its end wrap around. Each page's key object is the
 * view itself.
 */
package com.welbevia.dontworry.ui.tab;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class NearbyPagerAdapter extends PagerAdapter {
	final Nearby_Tab tab;
	NearbyPagerAdapter(Nearby_Tab tab) {
		super();
		this.tab=tab;
	}
	
	@Override
	public int getCount() {
		return tab.pagerViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// Any exception from addView is swallowed, and the same wrapped view is returned
			// either way.
			container.addView(tab.pagerViews.get(position % tab.pagerViews.size()));
		} catch (Exception e) {
		}
		return tab.pagerViews.get(position % tab.pagerViews.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}
}
