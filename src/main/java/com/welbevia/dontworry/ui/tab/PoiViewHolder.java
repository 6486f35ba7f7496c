/*
 * Holds the row views NearbyPoiAdapter finds once per inflated row and stores as the row's tag, so
 * recycled rows skip the lookups.
 */
package com.welbevia.dontworry.ui.tab;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {
	final NearbyPoiAdapter adapter;
	TextView nameText;
    ImageView picture;
    ImageView picture1;
    ImageView picture2;
    ImageView picture3;
    ImageView picture4;
    ImageView picture5;
    TextView manText;
    TextView addressText;
    TextView distanceText;

	PoiViewHolder(NearbyPoiAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
