/*
 * Jumps the online shop screen's city list to the first city under a touched side-bar letter,
 * found through cityAdapter's section lookup; a result of -1 means there is no such city and the
 * list stays put.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.dontworry.sortlistview.OnTouchingLetterChangedListener;

class OnlineShopLetterListener implements OnTouchingLetterChangedListener {
	private final CityService_OnlineShopActivity activity;

	OnlineShopLetterListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letterTag) {
		int position = activity.cityAdapter.getPositionForSection(letterTag
				.charAt(0));

		if (position != -1) {
			activity.cityListView.setSelection(position);
		}

	}
}
