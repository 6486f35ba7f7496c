/*
 * Opens the chain store detail screen for a tapped shop row, passing that shop's id as the "id"
 * extra.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.pg.lib.base.bean.marketing.Marketing;

class MarketingItemClickListener implements AdapterView.OnItemClickListener {

	private final CityService_OnlineShopActivity activity;

	MarketingItemClickListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read back from the list's adapter at the tapped position and cast to
		// Marketing, so the adapter must hold Marketing items.
		Marketing marketing = (Marketing) ((Adapter) parent.getAdapter())
				.getItem(position);

		Intent intent = new Intent(activity,
				CityService_ChainStoreDetailActivity.class);
		intent.putExtra("id", marketing.getId());
		activity.startActivity(intent);
	}

}
