/*
 * Fills one area spinner from a server reply. The reply is parsed into a ShopNcBean, and area_list
 * is read from its datas JSON. The result becomes a fresh adapter on the spinner given at
 * construction. Which spinner gets filled depends only on who builds the listener, so one class
 * serves each level of the area dialog.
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

class CityListResponseListener implements Response.Listener {
    final CityService_MyAddresAddActivity activity;
    private final Spinner spinner;

    CityListResponseListener(CityService_MyAddresAddActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        loadAreas((String) response);
    }

    public void loadAreas(String jsonData) {
        // The area dialog is shown before any parsing, so it opens even when the reply is null or
        // cannot be parsed.
        activity.areaDialog.show();
        if (jsonData != null) {
            ShopNcBean ncBean = ShopNcBean.newInstanceList(jsonData);
            if (ncBean != null) {
                try {
                    JSONObject jsData = new JSONObject(ncBean.getDatas());
                    // A missing area_list key throws JSONException, which is only printed; the
                    // spinner then keeps its previous adapter.
                    String cityJson = jsData.getString("area_list");
                    ArrayList<CityList> cities = new ArrayList<>();
                    // An empty JSON array skips parsing and leaves an empty list, so the spinner
                    // is given an empty adapter rather than keeping old entries.
                    if (!cityJson.equals("[]")) {
                        cities = CityList.newInstanceList(cityJson);
                    }
                    InvoiceAddSpinnerAdapter spinnerAdapter = new InvoiceAddSpinnerAdapter(activity);
                    spinnerAdapter.setDatas(cities);
                    spinner.setAdapter(spinnerAdapter);
                    spinnerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
