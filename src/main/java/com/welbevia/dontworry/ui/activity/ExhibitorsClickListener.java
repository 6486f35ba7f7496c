/*
 * Opens the exhibitors screen for one exhibition, passing its id as an int under "id". The screen
 * is started through the activity the adapter holds, so the adapter must have that activity set.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

class ExhibitorsClickListener implements View.OnClickListener
{
	private final ExhibitionInfo info;
	final ExhibitionAdapter adapter;

	ExhibitorsClickListener(ExhibitionAdapter adapter, ExhibitionInfo aInfo)
	{
		this.adapter = adapter;
		info = aInfo;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, CityService_ExhibitorsActivity.class);
		intent.putExtra("id", info.getId().intValue());
		adapter.activity.startActivity(intent);

	}

}
