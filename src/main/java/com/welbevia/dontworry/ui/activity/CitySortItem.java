/*
 * Sortable wrapper around a LocCity. Its display name is the wrapped city's name, so getData must
 * return a city before getDisplayName is called.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.dontworry.sortlistview.SortModel;

class CitySortItem extends SortModel<LocCity>{
    final CityService_ShowActivity activity;

    CitySortItem(CityService_ShowActivity activity){
        this.activity=activity;
    }
    @Override
    public String getDisplayName() {
        return getData().getCityName();
    }
}
