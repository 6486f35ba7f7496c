/*
 * Holds the child views of one search-result row so ShopListAdapter can fill a recycled row
 * without looking its views up again.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
	final ShopListAdapter adapter;
	// 名称
	TextView nameView;
	// 图片
	ImageView imageView;
	// 星级
	ImageView star1View;
	ImageView star2View;
	ImageView star3View;
	ImageView star4View;
	ImageView star5View;
	// 人气
	TextView manView;
	// 地址
	TextView addressView;
	// 距离
	TextView distanceView;

	ShopViewHolder(ShopListAdapter adapter) {
		this.adapter = adapter;
	}
}
