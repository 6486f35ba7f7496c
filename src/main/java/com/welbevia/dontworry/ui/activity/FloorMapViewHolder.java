/*
 * Caches the number, name and description views of one floor map row for FloorMapAdapter.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.TextView;

class FloorMapViewHolder {
	final FloorMapAdapter adapter;
	TextView numView;
	TextView nameView;
	TextView descView;

	FloorMapViewHolder(FloorMapAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
