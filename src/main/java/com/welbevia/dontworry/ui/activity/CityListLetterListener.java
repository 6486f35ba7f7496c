/*
 * Scrolls the city list of a CityListActivity to the first entry under a letter touched on the
 * side index, using the adapter's section lookup; a result of -1 means no city has that letter and
 * the list stays put.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.dontworry.sortlistview.OnTouchingLetterChangedListener;

class CityListLetterListener implements OnTouchingLetterChangedListener {

	private final CityListActivity activity;

	CityListLetterListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		int position = activity.adapter.getPositionForSection(letter
				.charAt(0));
		if (position != -1) {
			activity.cityListView.setSelection(position);
		}

	}
}
