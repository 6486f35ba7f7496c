/*
 * Click listener for one exhibition row. It opens CityService_ExhibitionFloorActivity from the
 * adapter's activity, passing the exhibition's id as an int extra named "id".
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.welbevia.pg.lib.base.bean.exhibition.Exhibition;

class ShowFloorClickListener implements OnClickListener {
	final ShowAdapter adapter;
	private final Exhibition exhibition;

	ShowFloorClickListener(final ShowAdapter adapter, final Exhibition exhibition) {
		this.adapter = adapter;
		this.exhibition = exhibition;
	}

	@Override
	public void onClick(View arg0) {
		
		Intent intent = new Intent(adapter.activity, CityService_ExhibitionFloorActivity.class);
		// Unboxing with intValue means a null id throws at this point.
		intent.putExtra("id", exhibition.getId().intValue());
		adapter.activity.startActivity(intent);
	
	}
}
