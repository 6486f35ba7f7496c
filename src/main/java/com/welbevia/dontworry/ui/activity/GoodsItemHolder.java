/*
 * Caches the image, name and two price views of one goods list row, so they are looked up once per
 * inflated view.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsItemHolder {
	final GoodsListAdapter2 adapter;
	GoodsItemHolder(GoodsListAdapter2 _a){
		adapter=_a;
	}
	ImageView imageView;
	TextView nameView;
	TextView newPriceView;
	TextView oldPriceView;
	
}
