/*
 * Pager adapter whose pages are the views the map activity prebuilt in pageViews. It adds a view
 * to the container when asked for a page and identifies each page by the view object itself.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ScenicPagerAdapter extends PagerAdapter {
    final CityService_MapActivity activity;

    ScenicPagerAdapter(CityService_MapActivity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // The index wraps with modulo, so with three views position 4 maps to view 1. Any
            // exception from addView is swallowed, and the same view is still returned below.
            container.addView(this.activity.pageViews.get(position % this.activity.pageViews.size()));
        } catch (Exception e) {

        }
        return this.activity.pageViews.get(position % this.activity.pageViews.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
