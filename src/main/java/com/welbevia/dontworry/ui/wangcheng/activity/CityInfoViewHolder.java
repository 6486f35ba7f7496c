/*
 * Caches a row's four child views so CityInfoAdapter can rebind a recycled row without searching
 * its layout again.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CityInfoViewHolder {
	ImageView imageView;
	TextView titleView;
	TextView subTitleView;
	TextView timeView;
	final CityInfoAdapter adapter ;
	CityInfoViewHolder(CityInfoAdapter ac) {
		adapter = ac ;
	}
}
