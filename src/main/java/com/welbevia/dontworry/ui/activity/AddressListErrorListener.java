/*
 * Volley error callback for the address list request. Its handler is empty, so a failed load
 * leaves the list showing its previous contents.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressListErrorListener implements Response.ErrorListener {
    final CityService_MyAddresListActivity activity;
    AddressListErrorListener(CityService_MyAddresListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
