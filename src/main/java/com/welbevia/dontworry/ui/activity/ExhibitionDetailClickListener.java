/*
 * Click handler for one exhibition row: it opens the exhibition detail screen, passing the
 * exhibition's id converted to int under the "id" extra, and starts it from the activity the
 * adapter holds.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

class ExhibitionDetailClickListener implements View.OnClickListener
{
	private final ExhibitionInfo info;
	final ExhibitionAdapter adapter;

	ExhibitionDetailClickListener(ExhibitionAdapter adapter, ExhibitionInfo aInfo)
	{
		this.adapter = adapter;
		info = aInfo;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, CityService_ExhibitionDetailActivity.class);
		intent.putExtra("id", info.getId().intValue());
		adapter.activity.startActivity(intent);
	}

}
