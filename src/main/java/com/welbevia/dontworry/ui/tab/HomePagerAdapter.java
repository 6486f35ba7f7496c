/*
 * Serves the pager's pages straight from the home activity's fragments list, so the page count and
 * each page follow that list as it stands at each call.
 */
package com.welbevia.dontworry.ui.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class HomePagerAdapter extends FragmentPagerAdapter {
	final HomeActivity homeActivity;
	
	public HomePagerAdapter(HomeActivity homeActivity, FragmentManager fm) {
		super(fm);
		this.homeActivity = homeActivity;
	}

	@Override
	public int getCount() {
		return homeActivity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return homeActivity.fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Returning without calling super keeps each fragment attached when its page leaves the
		// offscreen range, instead of letting FragmentPagerAdapter detach it.
		return;
	}

}
