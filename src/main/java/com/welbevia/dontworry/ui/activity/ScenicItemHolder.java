package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one scenic item row, stored as the row's tag for reuse.
 */
class ScenicItemHolder {
	TextView nameText;

	TextView manText;
	TextView locationText;
	TextView addressText;
	ImageView imageView;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
}
