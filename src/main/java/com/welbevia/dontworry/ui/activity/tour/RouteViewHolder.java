/*
 * Caches the image and three text views of one route row, plus the adapter that created it.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.widget.ImageView;
import android.widget.TextView;

class RouteViewHolder {
	ImageView image;
	TextView nameText;
	TextView numText;
	TextView priceText;
	
	final RouteListAdapter adapter;

	RouteViewHolder(RouteListAdapter adapter) {
		this.adapter = adapter;
	}
}
