/*
 * Supplies the pages of a CycleViewPager straight from its imageViews list, extra end pages
 * included. Each stored ImageView is added to the container on instantiate, removed on destroy,
 * and serves as its own page key.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class CyclePagerAdapter extends PagerAdapter {
	final CycleViewPager pager;

	public Object instantiateItem(ViewGroup container, int position) {
		return createItemView(container, position);
	}

	CyclePagerAdapter(CycleViewPager pager) {
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return pager.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public View createItemView(ViewGroup container, final int position) {

		ImageView imageView = pager.imageViews.get(position);
		if (pager.listener != null) {
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Reads currentPosition at click time, not this page's own position, and
					// subtracts one because page 0 is the leading extra page: on page 1 it reports
					// advertisements entry 0.
					pager.listener.onItemClick(
							pager.advertisements.get(pager.currentPosition - 1),
							 pager.currentPosition, v);
				}
			});
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager treat every page as gone on a data change, so all
		// pages are destroyed and rebuilt.
		return POSITION_NONE;
	}
}
