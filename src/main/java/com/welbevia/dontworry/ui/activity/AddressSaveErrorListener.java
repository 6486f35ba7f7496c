/*
 * Volley error listener for the add-address activity that reports a failed request with a short
 * toast; it neither retries nor changes any activity state.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressSaveErrorListener implements Response.ErrorListener {
    final CityService_MyAddresAddActivity activity;

    AddressSaveErrorListener(CityService_MyAddresAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
