/*
 * Caches the views of one scenic row (name, image, five star icons, visitor flow, address and
 * distance texts) together with the adapter that created it.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.widget.ImageView;
import android.widget.TextView;

class ScenicItemViewHolder {
	TextView nameText;// 景区名
	ImageView image;// 图片

	ImageView star1;// 星级
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	TextView flowText;// 实时人流量/最大接待人流量

	TextView addressText;// 详细地址

	TextView distanceText;// 与当前位置距离
	final ScenicListAdapter adapter;

	ScenicItemViewHolder(ScenicListAdapter adapter) {
		this.adapter = adapter;
	}
}
