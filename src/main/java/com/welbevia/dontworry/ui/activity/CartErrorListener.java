/*
 * Volley error callback for the shopping cart request. Whatever the error, it only closes the
 * activity's progress dialog and leaves the cart list as it was.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CartErrorListener implements Response.ErrorListener {

    final CityService_ShoppingCartActivity activity;

    CartErrorListener(CityService_ShoppingCartActivity activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
    }
}
