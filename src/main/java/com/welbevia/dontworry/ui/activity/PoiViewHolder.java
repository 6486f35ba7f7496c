/*
 * Holds the child views of one point-of-interest row, so PoiListAdapter can fill a recycled row
 * without searching the layout again.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {
	TextView nameText;
	ImageView imageView;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	ImageView imageView5;
	TextView manText;
	TextView locationText;
	TextView addressText;
	private final PoiListAdapter adapter;

	PoiViewHolder(PoiListAdapter adapter) {
		this.adapter = adapter;

	}
}
