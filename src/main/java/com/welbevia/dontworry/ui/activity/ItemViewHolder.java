/*
 * Package-visible holder for the views of one list row, grouped as top and bottom layouts with
 * their text and image views; each holder records in owner the ExhibitionAdapter it was made for,
 * which cannot change afterwards.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	
	RelativeLayout topLayout;
	RelativeLayout bottomLayout;
	ImageView photoImageView;
	
	TextView nameTextView;
	ImageView iconImageView;
	TextView detailTextView;
	TextView priceTextView;
	
	TextView phoneTextView;
	TextView addressTextView;
	TextView tagTextView;

	LinearLayout infoLayout;
	ImageView arrowImageView;
	TextView countTextView;

	final ExhibitionAdapter owner;

	ItemViewHolder(ExhibitionAdapter adapter) {
		this.owner = adapter;
	}
}
