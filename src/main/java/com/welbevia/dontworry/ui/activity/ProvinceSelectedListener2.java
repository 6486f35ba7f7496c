/*
 * Reacts to a province choice in the region picker. It asks the activity to load that province's
 * areas into the city spinner and stores the province name as the first entry of areaNames.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.CityList;

class ProvinceSelectedListener2 implements AdapterView.OnItemSelectedListener {

    final CityService_MyAddresEditActivity activity;
    ProvinceSelectedListener2(CityService_MyAddresEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        Object object = activity.areaPicker.provinceSpinner.getItemAtPosition(position);
        CityList invoiceCity = (CityList) object;
        // The province's area_id is passed on as the parent id. No province id is kept on the
        // activity.
        activity.loadAreaList(activity.areaPicker.citySpinner, invoiceCity.getArea_id());
        activity.areaNames[0] = invoiceCity.getArea_name();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
