/*
 * Serves MapHomeActivity's fragments list to a ViewPager, so the order and size of that list
 * define the pages and their indices.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class FragmentTabAdapter extends FragmentPagerAdapter {
    final MapHomeActivity outer;

    public FragmentTabAdapter(MapHomeActivity activity, FragmentManager manager) {
        super(manager);
        this.outer = activity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list on every call, so a change to the list reaches the pager only
        // after notifyDataSetChanged is called on this adapter.
        return this.outer.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.outer.fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * super is not called here, so a page's fragment is not detached when it scrolls off screen,
     * and its view stays alive.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
