/*
 * Click handler for the city list inside a popup. The tapped row's CitySortItem supplies the city
 * name written into the activity's city text, and then the popup is dismissed.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final PopupWindow window;
    final CityService_ShowActivity activity;

    CityItemClickListener(CityService_ShowActivity activity,PopupWindow window){
        this.activity=activity;
        this.window=window;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's rows must be CitySortItem objects, or this cast throws.
        CitySortItem item=(CitySortItem)((Adapter)parent.getAdapter()).getItem(position);
        activity.cityText.setText(item.getData().getCityName());
        window.dismiss();
    }
}
