/*
 * Receives the dismiss event of a popup on the online shop screen; dismissing the popup triggers
 * no further action.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final CityService_OnlineShopActivity activity;

	PopupDismissListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
	}

}
