/*
 * On click, records the group at the stored position as the adapter's selectedGroup, then shows
 * the adapter's dialog and calls refresh, in that order.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.app.lib.bean.shopnc.OrderGroupList;

class OrderGroupClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	private final int position;

	OrderGroupClickListener(CityListAdapter cityListAdapter, int i) {
		adapter = cityListAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedGroup = adapter.groups
				.get(position);
		adapter.dialog.show();
		adapter.refresh();
	}
}
