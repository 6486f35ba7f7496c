/*
 * Reacts to a city choice in the region picker by requesting that city's districts and recording
 * the city's id and name on the edit activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.CityList;

class CitySelectedListener2 implements AdapterView.OnItemSelectedListener {


    final CityService_MyAddresEditActivity activity;

    CitySelectedListener2(CityService_MyAddresEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        Object object = activity.areaPicker.citySpinner.getItemAtPosition(position);
        CityList invoiceCity = (CityList) object;
        activity.loadAreaList(activity.areaPicker.districtSpinner, invoiceCity.getArea_id());
        activity.cityId = invoiceCity.getArea_id();
        activity.areaNames[1] = invoiceCity.getArea_name();
        // Clearing the district name drops any district picked under an earlier city. areaNames
        // holds province, city and district at indexes 0, 1 and 2.
        activity.areaNames[2] = "";

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
