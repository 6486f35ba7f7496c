/*
 * Behaves the same as ExhibitionDetailClickListener: a click starts the exhibition detail screen
 * from the adapter's activity and passes the exhibition id as an int "id" extra; a null id fails
 * when intValue is called.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

class ExhibitionDetailClickListener2 implements View.OnClickListener
{
	private final ExhibitionInfo info;
	final ExhibitionAdapter adapter;

	ExhibitionDetailClickListener2(ExhibitionAdapter adapter, ExhibitionInfo aInfo)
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
