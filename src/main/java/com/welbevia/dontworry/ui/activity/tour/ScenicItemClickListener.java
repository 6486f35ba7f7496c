/*
 * Opens the scenic details screen for a tapped row. It reads the Scenic at the tapped position
 * from the list's own adapter and passes its id as the "id" extra.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.pg.lib.base.Scenic;

class ScenicItemClickListener implements OnItemClickListener {
	final Tour_ScenicTab tab;
	ScenicItemClickListener(Tour_ScenicTab tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
				// Asking the parent keeps the lookup tied to whichever adapter the list currently
				// holds, which the load callbacks may replace.
				Adapter adapter = parent.getAdapter();
				Scenic scenic = (Scenic) adapter.getItem(position);
				Intent i = new Intent(tab.getActivity(), CityService_ScenicDetailsActivity.class);
				i.putExtra("id", scenic.getId());
				tab.startActivity(i);

	}

}
