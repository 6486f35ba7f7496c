/*
 * Volley error callback for the save-address request. Its handler is empty, so a failed save keeps
 * the edit screen open without a message.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveAddressErrorListener implements Response.ErrorListener {
    final CityService_MyAddresEditActivity activity;

    SaveAddressErrorListener(CityService_MyAddresEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
