/*
 * Supplies ShoppingCartViewPager pages straight from its imageViews list, extra end pages
 * included. Each stored ImageView is added to the container on instantiate, removed on destroy,
 * and serves as its own page key.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ShoppingCartPagerAdapter extends PagerAdapter {
	final ShoppingCartViewPager pager;

	public Object instantiateItem(ViewGroup container, int position) {
		return createItemView(container, position);
	}

	ShoppingCartPagerAdapter(ShoppingCartViewPager pager) {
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
					// Uses currentPosition at click time, and the minus one skips the leading
					// extra page, so page 1 reports titles entry 0.
					pager.listener.onItemClick(
							pager.titles.get(pager.currentPosition - 1), pager.currentPosition, v);
				}
			});
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page rebuild on a data change.
		return POSITION_NONE;
	}
}
