package com.welbevia.dontworry.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search field: the search button shows as selected while there is text to search
 * for. (The keyword itself is taken only when the button is tapped.)
 */
class SearchEditWatcher implements TextWatcher {
	final CityService_SearchActivity activity;

	SearchEditWatcher(CityService_SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.searchButton.setSelected(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
