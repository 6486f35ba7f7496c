/*
 * Volley error listener bound to the add-address activity; on failure it does nothing, so the
 * screen stays as it was and no message appears.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressLoadErrorListener implements Response.ErrorListener {
    final CityService_MyAddresAddActivity activity;

    AddressLoadErrorListener(CityService_MyAddresAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
