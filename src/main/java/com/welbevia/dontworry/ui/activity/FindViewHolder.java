/*
 * Caches the views of one found-image grid cell, for reuse by ScenicFindAdapter.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FindViewHolder {
	TextView nameText;
	ImageView imageView;
	TextView numText;
	ImageView loveImage;
}
