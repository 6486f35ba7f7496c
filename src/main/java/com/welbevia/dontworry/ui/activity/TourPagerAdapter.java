/*
 * Serves the tour activity's fragments list to a view pager, one page per fragment in list order.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class TourPagerAdapter extends FragmentPagerAdapter {
	  final CityService_TourActivity activity;
	public TourPagerAdapter(CityService_TourActivity a,FragmentManager fm) {
		super(fm);
		this.activity=a;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
	
	
	@Override
	public void destroyItem(ViewGroup viewgroup, int position, Object obj) {
		// Doing nothing here stops the superclass from detaching fragments that move out of range.
		return;
	}

}
