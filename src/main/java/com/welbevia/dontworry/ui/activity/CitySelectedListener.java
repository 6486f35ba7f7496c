/*
 * Reacts to a city choice in the area dialog. It starts loading that city's districts into the
 * district spinner, records the city id and name, and blanks the district name until a district is
 * picked.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.CityList;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final CityService_MyAddresAddActivity activity;

    CitySelectedListener(CityService_MyAddresAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CityList city = (CityList) activity.areaDialog.citySpinner.getItemAtPosition(position);
        activity.loadAreas(activity.areaDialog.districtSpinner, city.getArea_id());
        activity.cityId = city.getArea_id();
        activity.areaNames[1] = city.getArea_name();
        // This clears the district slot so a name from the previous city does not remain.
        activity.areaNames[2] = "";
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
