/*
 * Holder for the views of one square list row and the SquareAdapter it belongs to; only the
 * adapter is set here, and the view fields are left for callers to fill.
 */
package com.welbevia.dontworry.ui.tab;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevia.dontworry.views.widget.sharetuil.SwipeLayout;

class SquareViewHolder {
	TextView nameView;
	ImageView thumbView;
	TextView timeView;
	ImageView praiseIcon;
	TextView praiseView;
	TextView contentView;
	SwipeLayout swipeLayout;
	LinearLayout deleteLayout;

	final SquareAdapter adapter;
	
	SquareViewHolder(SquareAdapter adapter){
		this.adapter = adapter;
	}
};
