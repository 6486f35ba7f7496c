/*
 * Caches one scenic row's child views in that row's tag, so ScenicAdapter rebinds recycled rows
 * without looking the views up again.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.widget.ImageView;
import android.widget.TextView;

class ScenicViewHolder {
	final ScenicAdapter adapter;
	
	TextView nameText;
	
	ImageView mainImage;
	ImageView starImage1;
	ImageView starImage2;
	ImageView starImage3;
	ImageView starImage4;
	ImageView starImage5;
	
	TextView locationText;
	TextView flowText;
	TextView addressText;
	
    ScenicViewHolder( ScenicAdapter adapter ) {
    	this.adapter = adapter;
    }
}
