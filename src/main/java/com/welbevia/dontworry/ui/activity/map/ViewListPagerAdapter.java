/*
 * A pager adapter over BaiduMap_Tab's pageViews list, in which each position shows the view at
 * that index.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ViewListPagerAdapter extends PagerAdapter {
    final BaiduMap_Tab outer;

    ViewListPagerAdapter(BaiduMap_Tab tab) {
        super();
        this.outer = tab;
    }

    @Override
    public int getCount() {
        return this.outer.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page is identified by the view itself, which matches what instantiateItem returns.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo keeps the index inside pageViews; with the count equal to the list size, it
        // equals position. Errors from addView, such as a view that already has a parent, are
        // swallowed, and the view is still returned.
        try {
            container.addView(this.outer.pageViews.get(position % this.outer.pageViews.size()));
        }
        catch(Exception e) {
        }

        return this.outer.pageViews.get(position % this.outer.pageViews.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
