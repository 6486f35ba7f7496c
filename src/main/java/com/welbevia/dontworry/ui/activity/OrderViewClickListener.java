/*
 * Click listener that holds a CityListAdapter reference. Its onClick body has no statements, so a
 * click changes nothing.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

class OrderViewClickListener implements View.OnClickListener {
	final CityListAdapter adapter;

	OrderViewClickListener(CityListAdapter cityListAdapter) {
		adapter = cityListAdapter;
	}

	@Override
	public void onClick(View view) {
	}
}
