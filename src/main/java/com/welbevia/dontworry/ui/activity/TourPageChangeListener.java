/*
 * Keeps the tour screen's three tab labels in step with the pager. When a page is selected, its
 * tab takes the title color, the other two take the plain tour color, and the activity's
 * currentPage is set to the new index.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import org.welbevia.cityservice.R;

public class TourPageChangeListener implements
		OnPageChangeListener {
	final CityService_TourActivity activity;

	public TourPageChangeListener(final CityService_TourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageSelected(final int arg0) {
		// Returns early when the index already equals currentPage, so a repeated selection does no
		// work. An index outside 0 to 2 matches no case but is still stored below.
		if(activity.currentPage == arg0)return;
		switch (arg0) {
		case 0:
			activity.tabScenic.setTextColor(activity.getResources().getColor(R.color.titlecolor));
			activity.tabRoute.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			activity.tabNearby.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			break;
		case 1:
			activity.tabRoute.setTextColor(activity.getResources().getColor(R.color.titlecolor));
			activity.tabScenic.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			activity.tabNearby.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			break;
		case 2:
			activity.tabNearby.setTextColor(activity.getResources().getColor(R.color.titlecolor));
			activity.tabScenic.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			activity.tabRoute.setTextColor(activity.getResources().getColor(R.color.tourtextcolor));
			break;
		}
		// Stored after recoloring, so the currentPage checks in the activity's onClick see the
		// page that is now shown.
		activity.currentPage = arg0;
	}

		
	}
