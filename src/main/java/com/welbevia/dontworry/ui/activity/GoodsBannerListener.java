/*
 * Keeps the goods detail banner's page counter in step with the selected image; item clicks are
 * ignored.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.views.widget.homeviewpager.ShoppingCartItemListener;

class GoodsBannerListener implements ShoppingCartItemListener{
	final GoodsDetailsActivity activity;
	GoodsBannerListener(GoodsDetailsActivity a){
		activity=a;
	}
	@Override
	public void onItemClick(String tip, int index, View view) {
	}

	@Override
	public void onIndexSelected(int index) {
		// The index is zero-based, so index 0 of 5 pages shows "1/5".
		activity.pagerNumView.setText(String.valueOf(index+1)+"/"+activity.pageCount);
	}

}
