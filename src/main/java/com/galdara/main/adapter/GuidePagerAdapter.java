/*
 * Feeds a ViewPager from a fixed list of prebuilt page views. Each page view is its own key
 * object: it is added to the pager when instantiated and removed when destroyed, and no state is
 * saved or restored.
 */
package com.galdara.main.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

//适配器
public class GuidePagerAdapter extends PagerAdapter {


    /** 界面列表 */
    private List<View> pages ;

    /**
     * The list is held by reference, and positions index straight into it, from 0 to size-1.
     */
    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));

    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        // Returning the view itself as the key is what lets isViewFromObject match by identity.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
