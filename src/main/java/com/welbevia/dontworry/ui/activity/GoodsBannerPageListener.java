/*
 * Keeps the goods image pager's counter text in step with the selected page, shown as a one-based
 * index over the activity's imageCount.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.views.widget.homeviewpager.ShoppingCartItemListener;

class GoodsBannerPageListener implements ShoppingCartItemListener {
	final CityService_GoodsDetailsActivity activity;

	GoodsBannerPageListener(CityService_GoodsDetailsActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onItemClick(String url, int position, View view) {
	}

	@Override
	public void onIndexSelected(int index) {
		// The index is zero-based, so selecting index 2 of 5 images shows 3/5.
		activity.pagerNumText.setText((index + 1) + "/" + activity.imageCount);
	}
}
