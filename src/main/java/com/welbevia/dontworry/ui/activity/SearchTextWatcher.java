/*
 * Refilters the city list with the full current search text on every change; the before and after
 * callbacks do nothing.
 */
package com.welbevia.dontworry.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final CityListActivity activity;
   SearchTextWatcher(CityListActivity a){
	   activity=a;
   }
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterCities(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
