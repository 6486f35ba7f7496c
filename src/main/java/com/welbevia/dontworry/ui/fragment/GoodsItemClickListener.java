/*
 * Opens a tapped slogan's link in the in-app web screen, reading the item through the fragment's
 * adapter field rather than the parent view.
 */
package com.welbevia.dontworry.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welbevia.dontworry.ui.WebActivity;
import com.welbevia.pg.lib.base.SloganMedium;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{

	final ScenicGoodsFragment fragment;

	GoodsItemClickListener(ScenicGoodsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{

		GoodsAdapter adapter = fragment.adapter;
		SloganMedium lsm = (SloganMedium) adapter.getItem(position);

		String url = lsm.getUrl();

		// Appending "" turns a null url into the text "null", so the prefix test below just fails
		// instead of throwing.
		String urlStr = url + "";

		if (urlStr.startsWith("http://"))
		{
			Intent intent = new Intent(fragment.getActivity(),
					WebActivity.class);
			intent.putExtra("WebActivity.url", url);
			fragment.startActivity(intent);
		}
	}

}
