/*
 * Opens a detail screen for a tapped search result. The shop is read back from the list's adapter,
 * and the activity that is opened depends on the shop's type. In every case the shop id is passed
 * as the "id" extra.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welbevia.pg.lib.base.bean.O2OShop;

// 内部类，item的点击事件
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final CityService_SearchActivity activity;

	SearchItemClickListener(CityService_SearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg3) {
		// The item comes from the adapter bound to the view, so it matches what the row displayed
		// even if activity.shops has since been reassigned.
		O2OShop shop = (O2OShop) adapterView.getAdapter().getItem(index);
		if (null != shop) {
			// This check is needed because switching on a null enum would throw. A shop without a
			// type is treated like a tour and goes to the scenic detail screen.
			if (shop.getType() == null) {
				Intent intent = new Intent(activity,
						CityService_ScenicDetailsActivity.class);
				intent.putExtra("id", shop.getId());
				activity.startActivity(intent);
			} else {
				// TOUR goes to scenic details, EXHIBITION to exhibition details, EXHI_FLOOR to
				// floor details and CHAIN_STORE to chain-store details.
				switch (shop.getType()) {
				case TOUR:
					Intent intent = new Intent(activity,
							CityService_ScenicDetailsActivity.class);
					intent.putExtra("id", shop.getId());
					activity.startActivity(intent);
					break;
				case EXHIBITION:
					Intent intent1 = new Intent(activity,
							CityService_ExhibitionDetailActivity.class);
					intent1.putExtra("id", shop.getId());
					activity.startActivity(intent1);
					break;
				case EXHI_FLOOR:
					Intent intent2 = new Intent(activity,
							CityService_ExhibitionFloorDetailActivity.class);
					intent2.putExtra("id", shop.getId());
					activity.startActivity(intent2);
					break;
				case CHAIN_STORE:
					Intent intent3 = new Intent(activity,
							CityService_ChainStoreDetailActivity.class);
					intent3.putExtra("id", shop.getId());
					activity.startActivity(intent3);
					break;

				// Any other type also falls back to the scenic detail screen, so each tap on a
				// non-null shop opens some screen.
				default:
					Intent intent4 = new Intent(activity,
							CityService_ScenicDetailsActivity.class);
					intent4.putExtra("id", shop.getId());
					activity.startActivity(intent4);
					break;
				}
			}
		}
	}
}
