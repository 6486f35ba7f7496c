/*
 * Keeps the name, image and count views of one photo grid cell, found once when FloorImageAdapter
 * inflates the cell.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FloorImageViewHolder {
	final FloorImageAdapter adapter;
	TextView nameView;
	ImageView imageView;
	TextView numView;
	FloorImageViewHolder(FloorImageAdapter adapter) {
		super();
		this.adapter=adapter;
	}

}
