/*
 * Handles a tap in the city popup of the online shop screen: it stores the chosen city's id and
 * name on the activity, closes the popup and reloads the shop data.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class CityPopupItemClickListener implements AdapterView.OnItemClickListener {

	private final CityService_OnlineShopActivity activity;
	private final PopupWindow popupWindow;

	CityPopupItemClickListener(CityService_OnlineShopActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CityLetterSortItem cityLetterSortItem = (CityLetterSortItem) ((Adapter) parent
				.getAdapter()).getItem(position);

		// The id is stored before reloadData is called, so it is already in place when the reload
		// runs.
		activity.cityId = cityLetterSortItem.getData().getId();
		activity.cityLabel.setText(cityLetterSortItem.getData().getCityName());
		popupWindow.dismiss();
		activity.reloadData();
	}

}
