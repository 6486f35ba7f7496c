/*
 * Opens the exhibitor detail screen for a tapped list row. The item is read from the list's
 * current adapter at the tapped position and cast to Shop. Its id is passed under "id", and the
 * activity's exhibitionId under "exid", as intent extras.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.pg.lib.base.bean.shop.Shop;

class ExhibitorItemClickListener implements AdapterView.OnItemClickListener {
	final CityService_ExhibitorsActivity activity;
	ExhibitorItemClickListener(CityService_ExhibitorsActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Shop shop = (Shop) ((Adapter) parent.getAdapter()).getItem(position);

		Intent intent = new Intent(activity, CityService_ExhibitorsDetailActivity.class);
		intent.putExtra("id", shop.getId());
		intent.putExtra("exid", activity.exhibitionId);
		activity.startActivity(intent);
	}
}
