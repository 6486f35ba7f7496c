/*
 * Caches a tour selection row's name text and divider view, so getView looks them up once per row.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.TextView;

class TourSelectHolder {
	final TourSelectAdapter adapter;
	TourSelectHolder(TourSelectAdapter a){
		adapter=a;
	}
	TextView nameView;
	View divider;
}
