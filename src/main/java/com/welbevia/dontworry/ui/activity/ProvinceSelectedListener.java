/*
 * Starts the cascade in the area dialog. Picking a province loads its cities into the city spinner
 * and stores the province name in slot 0 of areaNames. The city listener then fills the district
 * spinner in turn.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.CityList;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final CityService_MyAddresAddActivity activity;

    ProvinceSelectedListener(CityService_MyAddresAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CityList city = (CityList) activity.areaDialog.provinceSpinner.getItemAtPosition(position);
        activity.loadAreas(activity.areaDialog.citySpinner, city.getArea_id());
        activity.areaNames[0] = city.getArea_name();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
