/*
 * Volley error callback for the delete-address request. Its handler is empty, so a failed delete
 * leaves the list unchanged and shows no message.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteAddressErrorListener implements Response.ErrorListener {
    final CityService_MyAddresListActivity activity;

    DeleteAddressErrorListener(CityService_MyAddresListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
