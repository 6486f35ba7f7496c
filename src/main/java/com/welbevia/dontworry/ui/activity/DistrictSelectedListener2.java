/*
 * Records the district chosen in the region picker as the edit activity's areaId and as the third
 * entry of its areaNames.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.CityList;

class DistrictSelectedListener2 implements AdapterView.OnItemSelectedListener {


    final CityService_MyAddresEditActivity activity;

    DistrictSelectedListener2(CityService_MyAddresEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        Object object = activity.areaPicker.districtSpinner.getItemAtPosition(position);
        CityList invoiceCity = (CityList) object;
        // SaveAddressRequest sends areaId as area_id, so the last district picked before saving is
        // the one sent.
        activity.areaId = invoiceCity.getArea_id();
        activity.areaNames[2] = invoiceCity.getArea_name();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
