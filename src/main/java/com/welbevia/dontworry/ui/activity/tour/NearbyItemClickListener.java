/*
 * Opens the scenic detail screen for a tapped row of the nearby list and passes the scenic's id as
 * the "id" extra.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.pg.lib.base.Scenic;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {
	final Tour_NearbyTab tab;
	
	NearbyItemClickListener(Tour_NearbyTab tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view,
			 int position, long id) {
		// The item comes from the list's own adapter rather than tab.scenics, so the position is
		// resolved the way the list counts its rows.
		Scenic temp = (Scenic)parent.getAdapter().getItem(position);
		// the list's header and footer rows carry no scenic
		if (temp == null)
			return;
		Intent intent = 
				new Intent(this.tab.getActivity(),
						CityService_ScenicDetailsActivity.class);
		intent.putExtra("id", temp.getId());
		this.tab.startActivity(intent);
	}
}
