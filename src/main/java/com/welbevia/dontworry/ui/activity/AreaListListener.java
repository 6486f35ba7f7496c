/*
 * Loads one level of the region picker. The reply's area_list entry is parsed into CityList items
 * and placed into the spinner given to the constructor, through a fresh InvoiceAddSpinnerAdapter.
 * Which spinner gets filled depends only on that constructor argument.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.Spinner;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.CityList;
import com.welbevia.app.lib.bean.shopnc.InvoiceAddSpinnerAdapter;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AreaListListener implements Response.Listener {
    private final Spinner spinner;

    final CityService_MyAddresEditActivity activity;
    AreaListListener(CityService_MyAddresEditActivity parentActivity, Spinner spinner) {
        this.activity = parentActivity;
        this.spinner = spinner;

    }

    @Override
    public void onResponse(Object o) {
        handleAreaList((String) o);
    }

    public void handleAreaList(String response) {
        ArrayList areas;
        // The picker is shown before the reply is checked, so it opens even when the response is
        // null or fails to parse.
        activity.areaPicker.show();
        if (response != null) {
            ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);
            if (shopNcBean != null) {

                try {
                    String string = new JSONObject(shopNcBean.getDatas()).getString("area_list");
                    areas = new ArrayList();
                    // An area_list of exactly "[]" skips parsing and installs an adapter with no
                    // items.
                    if (!string.equals("[]")) {
                        areas = CityList.newInstanceList(string);

                    }

                    InvoiceAddSpinnerAdapter spinnerAdapter = new InvoiceAddSpinnerAdapter(activity);
                    spinnerAdapter.setDatas(areas);
                    this.spinner.setAdapter(spinnerAdapter);

                    spinnerAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
