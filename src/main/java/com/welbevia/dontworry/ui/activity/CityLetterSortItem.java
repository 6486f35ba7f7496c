/*
 * Wraps a LocCity as a SortModel entry and gives the wrapped city's name as its display name, read
 * through getData on each call.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.sortlistview.SortModel;

class CityLetterSortItem extends SortModel<LocCity>{
	final CityService_OnlineShopActivity activity;
	CityLetterSortItem(final CityService_OnlineShopActivity activity){
		this.activity = activity;
	}
	@Override
	public String getDisplayName() {
		return getData().getCityName();
	}

}
