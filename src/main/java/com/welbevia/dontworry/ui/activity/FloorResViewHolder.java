/*
 * Caches the name and image views of one resource cell, so FloorResAdapter finds them only when
 * the cell is inflated.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FloorResViewHolder {
	final FloorResAdapter adapter;
	TextView nameView;
	ImageView imageView;

	FloorResViewHolder(FloorResAdapter adapter) {
		super();
		this.adapter=adapter;
	}
}
