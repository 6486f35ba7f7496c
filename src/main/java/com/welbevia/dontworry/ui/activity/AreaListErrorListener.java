/*
 * Volley error callback for the area list requests of the region picker. Its handler is empty, so
 * a failure leaves the target spinner unchanged.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AreaListErrorListener implements Response.ErrorListener {
    final CityService_MyAddresEditActivity activity;

    AreaListErrorListener(CityService_MyAddresEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
