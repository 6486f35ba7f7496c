/*
 * Caches the image, name and layout views of one resource grid cell, so ExhibitionResAdapter looks
 * them up only when the cell is inflated.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExhibitionResViewHolder {
	final ExhibitionResAdapter adapter;
	ImageView imageView;
	TextView nameView;
	LinearLayout layout;
	ExhibitionResViewHolder(ExhibitionResAdapter adapter) {
		super();
		this.adapter=adapter;
	}

}
