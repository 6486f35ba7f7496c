/*
 * Item click handler for a chain store's shop list. It reads the Shop at the clicked position from
 * the list's own adapter and opens CityService_ShopDetailActivity with that shop's id as the "id"
 * extra.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.pg.lib.base.bean.shop.Shop;

class ShopItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final CityService_ChainStoreDetailActivity activity;
	
	ShopItemClickListener2(CityService_ChainStoreDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = (Adapter) parent.getAdapter();
		Shop shop = (Shop) adapter.getItem(position);
		
		Intent intent = new Intent(activity, CityService_ShopDetailActivity.class);
		intent.putExtra("id", shop.getId());
		activity.startActivity(intent);
	}
}
