/*
 * Volley error callback for placing an order. Whatever the error, it only closes the activity's
 * progress dialog and shows no message.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveOrderErrorListener implements Response.ErrorListener {
    final CityService_ShoppingCartActivity activity;

    SaveOrderErrorListener(CityService_ShoppingCartActivity activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
    }
}
