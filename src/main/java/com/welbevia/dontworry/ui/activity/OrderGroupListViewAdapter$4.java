package com.welbevia.dontworry.ui.activity;

import android.view.View;

class OrderGroupListViewAdapter$4 implements View.OnClickListener {
	final CityListAdapter adapter;

	OrderGroupListViewAdapter$4(CityListAdapter cityListAdapter) {
		adapter = cityListAdapter;
	}

	@Override
	public void onClick(View view) {
	}
}
