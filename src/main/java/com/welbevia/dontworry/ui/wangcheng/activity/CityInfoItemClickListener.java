/*
 * Opens WebActivity for a tapped message, passing the message's detail URL, its title and a Type
 * extra of 1 under fixed string keys.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.dontworry.ui.WebActivity;

class CityInfoItemClickListener implements AdapterView.OnItemClickListener{
	final CityInfoActivity activity;
	
	CityInfoItemClickListener(CityInfoActivity ac) {
		activity = ac;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the view's own adapter at the tapped position, so that adapter
		// must hold JPushMessage objects or the cast fails.
		Adapter adapter = parent.getAdapter();
		JPushMessage message= (JPushMessage) adapter.getItem(position);
		Intent intent = new Intent(activity,WebActivity.class);
		intent.putExtra("WebActivity.url", message.getDetailUrl());
		intent.putExtra("WebActivity.title.text", message.getTitle());
		intent.putExtra("Type", 1);
		activity.startActivity(intent);
	}

}
