/*
 * Opens the floor detail screen for one exhibition. Unlike the detail listeners, it sends
 * getOrgId() rather than the exhibition id under the "id" key, and passes it without int
 * conversion.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

class ExhibitionFloorClickListener implements View.OnClickListener
{
	private final ExhibitionInfo info;
	final ExhibitionAdapter adapter;

	ExhibitionFloorClickListener(ExhibitionAdapter adapter, ExhibitionInfo aInfo)
	{
		this.adapter = adapter;
		info = aInfo;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, CityService_ExhibitionFloorDetailActivity.class);
		intent.putExtra("id", info.getOrgId());
		adapter.activity.startActivity(intent);	
	}
	
}
