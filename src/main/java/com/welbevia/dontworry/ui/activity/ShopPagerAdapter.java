/*
 * Pager adapter over the shop map activity's prebuilt pageViews list. The page view itself is the
 * key object that isViewFromObject compares.
 */
package com.welbevia.dontworry.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ShopPagerAdapter extends PagerAdapter{
    final CityService_ShopMapActivity activity;

    ShopPagerAdapter(CityService_ShopMapActivity activity){
        this.activity=activity;
    }
    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try
        {
            // The modulo wraps positions past the end, e.g. position 5 with 3 views gives view 2.
            // Any exception from addView, such as a view that already has a parent, is swallowed,
            // and the view is still returned.
            container.addView(activity.pageViews.get(position % activity.pageViews.size()));
        } catch (Exception e)
        {
        }
        return activity.pageViews.get(position % activity.pageViews.size());
    }

    /**
     * Pages are left in the container when they scroll away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    }

}
