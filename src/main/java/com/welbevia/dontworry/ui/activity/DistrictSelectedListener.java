/*
 * Records the district picked in the area dialog. Its id becomes the activity's areaId, which the
 * save request sends as area_id. Its name fills slot 2 of areaNames, after province and city.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.CityList;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    final CityService_MyAddresAddActivity activity;

    DistrictSelectedListener(CityService_MyAddresAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CityList city = (CityList) activity.areaDialog.districtSpinner.getItemAtPosition(position);
        activity.areaId = city.getArea_id();
        activity.areaNames[2] = city.getArea_name();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
