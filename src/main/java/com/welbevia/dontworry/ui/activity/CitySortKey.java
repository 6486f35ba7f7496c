/*
 * SortModel for CityListActivity that sorts and displays each LocCity by its city name. getData
 * must hold a city before getDisplayName is called.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.sortlistview.SortModel;

class CitySortKey
extends SortModel<LocCity> {
    final CityListActivity activity;

    CitySortKey(CityListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public String getDisplayName() {
        LocCity data = getData();
        return data.getCityName();
    }
}
