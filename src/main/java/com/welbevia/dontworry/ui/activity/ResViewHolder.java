/*
 * Caches the name and image views of one resource grid cell for ScenicResAdapter.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ResViewHolder {
	TextView nameText;
	ImageView imageView;
}
